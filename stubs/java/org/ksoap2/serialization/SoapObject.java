/*
 * Stand-in for ksoap2's SoapObject, a library that no registry serves.
 * Written from its callers in this project (ResponseWrapper, TasksHelper, SoapTask): an XML element
 * of a SOAP body with its named properties in order. A property's value is a nested SoapObject
 * (an element with child elements), a String (an element with text only) or null (xsi:nil).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<>();
    private final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String propertyName, Object value) {
        propertyNames.add(propertyName);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyNames.size();
    }

    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public boolean hasProperty(String propertyName) {
        return propertyNames.contains(propertyName);
    }

    /**
     * The value of the first property of that name, or null when there is none.
     */
    public Object getProperty(String propertyName) {
        int index = propertyNames.indexOf(propertyName);
        return index >= 0 ? propertyValues.get(index) : null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < propertyNames.size(); i++) {
            text.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
