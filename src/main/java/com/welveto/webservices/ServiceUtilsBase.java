/*
 * Base for web service settings and credentials: subclasses supply the namespace, URL, app key and
 * default headers. This class turns a username and password into either an HTTP Basic header map
 * or a SOAP authentication header element.
 */
package com.welveto.webservices;

import android.util.Base64;

import com.welveto.IConst;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public abstract class ServiceUtilsBase implements IConst
{
	protected final static String TAG = "ServiceUtilsBase";

	public abstract String getWebServicesNamespace();
	public abstract String getWebServicesURL();
	public abstract String getWebServicesAppKey();
	public abstract HashMap<String, String> createAuthHeader();
	public HashMap<String, String> createAuthHeader(String username, String password)
	{
		// Both credentials must be non-null and non-empty; otherwise null is returned and no
		// header is built.
		if (username != null && username.length() > 0 && password != null && password.length() > 0)
		{
			// The token joins app key, username and password with colons, such as K:user:pass,
			// encoded as UTF-8 and then Base64 with the URL-safe alphabet and no line wrapping.
			byte[] data = (getWebServicesAppKey() + ":" + username + ":" + password).getBytes(Charset.forName("UTF-8"));
			String base64 = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
			String token = "Basic " + base64;
			HashMap<String, String> postHeaders = new HashMap<>();
			postHeaders.put("Authorization", token);

			return postHeaders;
		}
		else
		{
			return null;
		}
	}
	public abstract Element[] createSoapAuthHeader();
	protected Element[] createSoapAuthHeader(String username, String password)
	{
		// Returns a one-element array holding AuthenticationHeader with UserName, Password and
		// ClientAppKey children, all in the service namespace with an empty prefix.
		Element[] result = new Element[1];
		result[0] = new Element().createElement(getWebServicesNamespace(), "AuthenticationHeader");
		result[0].setPrefix("", getWebServicesNamespace());

		Element property = result[0].createElement(getWebServicesNamespace(), "UserName");
		property.setPrefix("", getWebServicesNamespace());
		property.addChild(Node.TEXT, username);
		result[0].addChild(Node.ELEMENT, property);

		property = result[0].createElement(getWebServicesNamespace(), "Password");
		property.setPrefix("", getWebServicesNamespace());
		property.addChild(Node.TEXT, password);
		result[0].addChild(Node.ELEMENT, property);

		property = result[0].createElement(getWebServicesNamespace(), "ClientAppKey");
		property.setPrefix("", getWebServicesNamespace());
		property.addChild(Node.TEXT, getWebServicesAppKey());
		result[0].addChild(Node.ELEMENT, property);

		return result;
	}
}
