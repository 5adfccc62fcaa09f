/*
 * Converts between DOM elements and nested Map and List records, in both directions. toDSRecords
 * walks child elements recursively; collectionsToDOM makes a new document and recurses through
 * toElement.
 */
package com.belvenix.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XML {

	// <data><name>Pen</name></data> -> {name=Pen}; nested elements nest, repeated names make a List
	public static Object toDSRecords(Element element) {
		Map record = new LinkedHashMap();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) continue;
			Element child = (Element)node;
			String name = child.getLocalName();
			// An element with any descendant element becomes a nested map; otherwise its text is
			// the value, and an empty element gives "".
			Object value = child.getElementsByTagName("*").getLength() > 0 ? toDSRecords(child) : child.getTextContent();
			Object old = record.get(name);
			if (old instanceof List) {
				((List)old).add(value);
			} else {
				// The second occurrence of a name replaces the single value with a list of both;
				// later occurrences append to it.
				record.put(name, old == null ? value : new ArrayList(List.of(old, value)));
			}
		}
		return record;
	}

	// read back by toDSRecords; a List gives a <record> per item
	public static Element collectionsToDOM(Object data, String name) throws Exception {
		return toElement(XMLUtils.newDocument(), data, name);
	}

	private static Element toElement(Document doc, Object data, String name) {
		// No namespace is set, so the serialized elements carry xmlns="".
		Element element = doc.createElementNS(null, name);
		if (data instanceof Map) {
			for (Map.Entry entry : ((Map<?, ?>)data).entrySet()) {
				Object value = entry.getValue();
				// A list value repeats the element under the same name, which toDSRecords folds
				// back into a List.
				for (Object item : value instanceof List ? (List)value : Collections.singletonList(value)) {
					element.appendChild(toElement(doc, item, String.valueOf(entry.getKey())));
				}
			}
		} else if (data instanceof List) {
			for (Object item : (List)data) {
				element.appendChild(toElement(doc, item, "record"));
			}
		} else if (data != null) {
			// A null value leaves the element empty.
			element.setTextContent(String.valueOf(data));
		}
		return element;
	}

	public static String collectionsToXMLString(Object data, String name) throws Exception {
		return XMLUtils.ElementToString(collectionsToDOM(data, name));
	}
}
