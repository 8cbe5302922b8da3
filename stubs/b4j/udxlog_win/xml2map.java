// Stands in for the B4X library class Xml2Map: an XML document as nested Maps (JDK DOM parser).
// An element with only text is its String; else a Map of its children, with "Attributes" (a Map) when it
// has attributes and "Text" when it also has text; a child that repeats becomes a java.util.List.
package b4j.udxlog_win;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class xml2map {
	public String _initialize(BA ba) { return ""; }

	public Map _parse2(File.InputStreamWrapper in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in.getObject()).getDocumentElement();
		Map.MyMap m = new Map.MyMap();
		m.put(root.getNodeName(), value(root));
		return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), m);
	}

	@SuppressWarnings("unchecked")
	static Object value(Element e) {
		Map.MyMap m = new Map.MyMap();
		StringBuilder text = new StringBuilder();
		NamedNodeMap at = e.getAttributes();
		if (at.getLength() > 0) {
			Map.MyMap a = new Map.MyMap();
			for (int i = 0; i < at.getLength(); i++)
				a.put(at.item(i).getNodeName(), at.item(i).getNodeValue());
			m.put("Attributes", a);
		}
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				String k = c.getNodeName();
				Object v = value((Element) c);
				Object old = m.get(k);
				if (old == null)
					m.put(k, v);
				else if (old instanceof ArrayList)
					((ArrayList<Object>) old).add(v);
				else {
					ArrayList<Object> l = new ArrayList<Object>();
					l.add(old);
					l.add(v);
					m.put(k, l);
				}
			} else if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(c.getNodeValue());
		}
		String t = text.toString().trim();
		if (m.isEmpty())
			return t;
		if (t.length() > 0)
			m.put("Text", t);
		return m;
	}
}
