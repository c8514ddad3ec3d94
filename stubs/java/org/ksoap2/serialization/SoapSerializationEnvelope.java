/*
 * Stand-in for ksoap2's SoapSerializationEnvelope, a library that no
 * registry serves. Written from its callers in this project (com.welveto.connection.SoapTask): a
 * SOAP 1.1 envelope that writes bodyOut (a SoapObject: the method element and its parameters) with
 * the headerOut elements, and reads a reply into bodyIn: a SoapObject of the body's first element,
 * or a SoapFault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoapSerializationEnvelope {
    private static final String k_envelopeNamespace = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String k_xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";

    /** SOAP version; 110 (SOAP 1.1) is the one this envelope speaks. */
    public int version;
    public Object bodyOut;
    public Object bodyIn;
    /**
     * True for document/literal services such as .NET's: the parameters are written in the
     * method's namespace. Otherwise they are written without namespace.
     */
    public boolean dotNet;
    public Element[] headerOut;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    /**
     * The first property of the reply's body element, the method's result.
     *
     * @throws SoapFault when the reply is a fault.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return null;
    }

    public byte[] createRequestData() throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        KXmlSerializer writer = new KXmlSerializer();
        writer.setOutput(data, "UTF-8");
        writer.startDocument("UTF-8", null);
        writer.setPrefix("soap", k_envelopeNamespace);
        writer.setPrefix("xsi", k_xsiNamespace);
        writer.startTag(k_envelopeNamespace, "Envelope");
        if (headerOut != null) {
            writer.startTag(k_envelopeNamespace, "Header");
            for (Element header : headerOut) {
                header.write(writer);
            }
            writer.endTag(k_envelopeNamespace, "Header");
        }
        writer.startTag(k_envelopeNamespace, "Body");
        if (bodyOut instanceof SoapObject) {
            SoapObject method = (SoapObject) bodyOut;
            if (dotNet) {
                writer.setPrefix("", method.getNamespace());
            }
            writeObject(writer, method, method.getNamespace());
        }
        writer.endTag(k_envelopeNamespace, "Body");
        writer.endTag(k_envelopeNamespace, "Envelope");
        writer.endDocument();
        return data.toByteArray();
    }

    private void writeObject(KXmlSerializer writer, SoapObject object, String namespace) throws IOException {
        writer.startTag(namespace, object.getName());
        String childNamespace = dotNet ? namespace : "";
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(writer, (SoapObject) value, childNamespace);
                continue;
            }
            writer.startTag(childNamespace, object.getPropertyName(i));
            if (value == null) {
                writer.attribute(k_xsiNamespace, "nil", "true");
            } else {
                writer.text(value.toString());
            }
            writer.endTag(childNamespace, object.getPropertyName(i));
        }
        writer.endTag(namespace, object.getName());
    }

    /**
     * Reads a reply envelope into bodyIn.
     */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, k_envelopeNamespace, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            skipElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, k_envelopeNamespace, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if (k_envelopeNamespace.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                bodyIn = readFault(parser);
            } else {
                bodyIn = readValue(parser);
            }
        }
    }

    private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("detail".equals(name)) {
                fault.detail = new Node();
                readChildren(parser, fault.detail);
            } else if ("faultcode".equals(name)) {
                fault.faultcode = parser.nextText();
            } else if ("faultstring".equals(name)) {
                fault.faultstring = parser.nextText();
            } else {
                skipElement(parser);
            }
        }
        return fault;
    }

    /**
     * The element at the parser: a SoapObject when it has child elements, null when it is
     * xsi:nil, else its text. The parser ends on its end tag.
     */
    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(k_xsiNamespace, "nil"));
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildElements = false;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                hasChildElements = true;
                String childName = parser.getName();
                object.addProperty(childName, readValue(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (hasChildElements) {
            return object;
        }
        return nil ? null : text.toString();
    }

    /**
     * Adds the child elements and the text of the element at the parser to node, leaving out
     * white space between elements. The parser ends on the element's end tag.
     */
    private static void readChildren(XmlPullParser parser, Node node) throws IOException, XmlPullParserException {
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                Element child = node.createElement(parser.getNamespace(), parser.getName());
                node.addChild(Node.ELEMENT, child);
                readChildren(parser, child);
            } else if (event == XmlPullParser.TEXT && parser.getText().trim().length() > 0) {
                node.addChild(Node.TEXT, parser.getText());
            }
        }
    }

    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
