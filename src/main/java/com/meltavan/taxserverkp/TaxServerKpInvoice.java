/*
 * Builds one REQUEST XML document from a head map, a list of line maps and an L_HEAD map, then
 * posts it as text/xml and flattens the reply's top-level elements into a map. Network and parse
 * errors come back inside the map rather than as exceptions. Errors raised while building the
 * request are not caught.
 */
package com.meltavan.taxserverkp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Client of the tax invoicing server: one invoice goes as a REQUEST document, the reply's
 * elements come back as a map.
 */
public class TaxServerKpInvoice {

	/**
	 * 开票：HEAD、LINES(每行一个LINE)、L_HEAD，每个键一个同名节点
	 * @return 应答根节点下各节点的名称和内容；服务器无法访问或应答不是XML时 RETURNCODE 为 9999
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String,Object> save_taxserverKp(String serverUrl,HashMap<String,Object> head,List<HashMap<String,Object>> lines,HashMap<String,Object> L_head){
		// The request is built before the try block. A null lines list or null map therefore
		// throws here instead of giving RETURNCODE 9999.
		Document request = DocumentHelper.createDocument();
		Element root = request.addElement("REQUEST");
		addMap(root.addElement("HEAD"),head);
		Element linesElement = root.addElement("LINES");
		// Each line becomes its own LINE element in list order. An empty list gives an empty LINES
		// element.
		for (HashMap<String,Object> line : lines){
			addMap(linesElement.addElement("LINE"),line);
		}
		addMap(root.addElement("L_HEAD"),L_head);

		HashMap<String,Object> result = new HashMap<>();
		PostMethod post = new PostMethod(serverUrl);
		try {
			post.setRequestEntity(new StringRequestEntity(request.asXML(),"text/xml","UTF-8"));
			// The HTTP status is ignored. An error page is still parsed, and it only fails if it
			// is not XML.
			new HttpClient().executeMethod(post);
			Document reply = new SAXReader().read(post.getResponseBodyAsStream());
			// Only the root's direct children are read, with getText giving each one's own text
			// and not its children's. If two children share a name, the later one wins.
			for (Element element : (List<Element>) reply.getRootElement().elements()){
				result.put(element.getName(),element.getText());
			}
		} catch (Exception e) {
			// Any exception lands here, including a refused connection and a malformed reply. The
			// message carries the exception's text.
			result.put("RETURNCODE","9999");
			result.put("RETURNMSG","开票服务器无法访问或应答不是XML："+e);
		} finally {
			post.releaseConnection();
		}
		return result;
	}

	private static void addMap(Element parent,Map<String,Object> map){
		for (Map.Entry<String,Object> entry : map.entrySet()){
			// A null value becomes an empty element, so the key is still sent.
			parent.addElement(entry.getKey()).setText(entry.getValue()==null ? "" : entry.getValue().toString());
		}
	}
}
