/*
 * Stand-in for ksoap2's SoapFault, a library that no registry serves.
 * Written from its callers in this project (com.welveto.connection.SoapTask): the Fault element of
 * a SOAP 1.1 reply, with its faultstring and its detail element's content as a kXML DOM node.
 */
package org.ksoap2;

import org.kxml2.kdom.Node;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    /** The children of the fault's detail element, or null when it has none. */
    public Node detail;

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
