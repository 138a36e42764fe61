/*
 * Builds the outgoing request for a signing service from an invoice XML element, and unpacks what
 * the service sends back. buildQzRequestContent fills a message template from the invoice header
 * and item lines. It then encrypts the content with CAUtil under the seller tax number, gzips it
 * and base64-encodes it; getContent undoes these steps in reverse order. getPdf_file and getPdfUrl
 * parse the unpacked response with a SAX reader that has external entities turned off.
 * savePdf_file writes the decoded PDF into a folder per seller and date, and returns its relative
 * path.
 */
package com.meltavan.qianzhang.dyp;

import com.meltavan.qianzhang.entity.SysOrderHead;
import com.meltavan.qianzhang.entity.Xfxx;
import com.meltavan.qianzhang.util.CAUtil;
import com.meltavan.qianzhang.util.FileToBase64;
import com.meltavan.qianzhang.util.GZipUtils;
import com.meltavan.qianzhang.util.StringBase64Util;
import com.meltavan.stringutil.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 签章请求及返回处理
 */
public class QzMessageUtil {


	/**
	 * 提取签章资源信息-单点登陆时需要
	 * @param appId
	 * @return
	 */
	public static String getQianZhangXinXi(String appId) {
		String fpqz_info = "";
		// A null appId takes the else branch, because equals is called on the literal and so
		// cannot throw here.
		if("".equals(appId)){//应用级
			fpqz_info = StringBase64Util.encode("");
		}else{//企业级
			fpqz_info = StringBase64Util.encode("");
		}
		return fpqz_info;
	}
	
	/**
	 * 构建签章请求报文内容
	 * @param fp
	 * @param fpqqlsh
	 * @param xfxx
	 * @param mobile
	 * @param email
	 * @return
	 */
	public static String buildQzRequestContent(Element fp,String fpqqlsh,Xfxx xfxx, String mobile, String email){
		// Holds the base64 result, which is set to null if any step in the try block throws, such
		// as a missing child element or an unsupported charset.
		String reqXml = "";
		try{
			String fpqz_info = "";
			// xfxx must not be null, or the call throws and the method returns null.
			String appId = xfxx.getAppId();
			if("".equals(appId)){//应用级
				fpqz_info = StringBase64Util.encode("");
			}else{//企业级
				fpqz_info = StringBase64Util.encode("");
			}
			
			String content = "".replace("", ""+fpqz_info+"");
			
			// The header block starts from a template that carries the request serial number. Each
			// later step reads one trimmed child text from fp and puts it in its slot. A missing
			// child gives null from elementTextTrim, and string concatenation then writes the word
			// "null".
			String fpqz_fpt = "".replace("", ""+fpqqlsh+"");
			
			/*
			 * 发票头信息
			 */
			String kplx = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+kplx+"");
			
			String bmbbh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+ bmbbh+"");
			
			String qdbz = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+qdbz+"");
			// This extra substitution runs only when qdbz matches the literal.
			if("".equals(qdbz))
				fpqz_fpt = fpqz_fpt.replace("", "");
			
			String xfsh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+xfsh+"");
			
			String xfmc = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+xfmc+"");
			
			String xfdzdh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+xfdzdh+"");
			
			String xfyhzh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+xfyhzh+"");
			
			
			
			String gfsh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+gfsh+"");
			
			String gfmc = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+gfmc+"");
			
			String gfdzdh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+gfdzdh+"");
			
			String gfyhzh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+gfyhzh+"");
			
			// Mobile and email are filled in only when not blank, so otherwise their template
			// slots stay unchanged.
			if(!StringUtils.isBlank(mobile))
			fpqz_fpt = fpqz_fpt.replace("", ""+mobile+"");
			
			if(!StringUtils.isBlank(email))
			fpqz_fpt = fpqz_fpt.replace("", ""+email+"");
			
			String kpr = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+kpr+"");
			
			String skr = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+skr+"");
			
			String fhr = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+fhr+"");
			
			String yfpdm = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+yfpdm+"");
			
			
			String yfphm = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+yfphm+"");
			
			String jshj = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+jshj+"");
			
			String hjje = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+hjje+"");
			
			String hjse = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+hjse+"");
			
			
			
			// The remark arrives base64-encoded in the invoice element and is decoded to text
			// here. If that element is missing, getBytes is called on null, and the method returns
			// null through the catch block.
			String bz = new String(StringBase64Util.decode(fp.elementTextTrim("").getBytes()), "");
			fpqz_fpt = fpqz_fpt.replace("", ""+bz+"");
			
			fpqz_fpt = fpqz_fpt.replace("", "");
			
			/*
			 * 状态代码位
			 */
			String jqbh = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+jqbh+"");
			
			
			/*
			 * 发票信息
			 */
			String fpdm = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+fpdm+"");
			
			String fphm = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+fphm+"");
			
			
			String kpsj = fp.elementTextTrim("");
			// The issue time has its separators, including spaces, removed before it goes into the
			// header.
			kpsj = kpsj.replace("", "").replace(" ", "").replace("", "");
			fpqz_fpt = fpqz_fpt.replace("", ""+kpsj+"");
			
		
			
			String mw = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+mw+"");
			
			String fwm = fp.elementTextTrim("");
			fpqz_fpt = fpqz_fpt.replace("", ""+fwm+"");
			
			fpqz_fpt = fpqz_fpt.replace("", "");

			// The finished header replaces its placeholder in the content, which already holds the
			// credential info.
			content = content.replace("", fpqz_fpt);
			
			/*
			 * 商品行信息
			 */
			Element fpmxxx = fp.element("");
			// The detail container must exist, or the null dereference sends the method to return
			// null.
			List<Element> mxs = fpmxxx.elements("");
			String fpmxs = "";
			// Each item line becomes its own fragment, and fragments are joined in document order.
			for(Element mx : mxs){
				String fpmx = "";
				String spmc = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+spmc+"");
				
	
				String ggxh = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+ggxh+"");
				
				String dw = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+dw+"");
				
				String sl = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+sl+"");
				
				String bhsdj = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+bhsdj+"");
				
				String bhsje = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+bhsje+"");
				
				String slv = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+slv+"");
				

				String hsje = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+hsje+"");

				fpmx = fpmx.replace("", "");
				
				String fphxz = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+fphxz+"");
				
				String ssflbm =mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+ssflbm+"");
				
				String zxbm =mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+ zxbm+"");
				
				String yhzcbs = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+ yhzcbs+"");
				
				String lslbs = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+ lslbs+"");
				
				String zzstsgl = mx.elementTextTrim("");
				fpmx = fpmx.replace("", ""+zzstsgl+"");
				
				
				fpmxs +=fpmx;
			}
			// The wrapper records the item count and then receives the joined fragments. For three
			// items it holds the count 3 followed by three fragments.
			String fpqz_xmxxs = ""+mxs.size()+"";
			fpqz_xmxxs = fpqz_xmxxs.replace("", fpmxs);
			content = content.replace("", fpqz_xmxxs);
			// The whole plain request content is printed to standard output before encryption.
			System.out.println(content);
			// The order is encrypt, then compress, then base64. getContent reverses it: base64
			// decode, then decompress, then decrypt. Encryption replaces the charset-encoded bytes
			// with CAUtil output built from the content string.
			byte[] cnt = content.getBytes("");
			if("".equals("")){//加密
				cnt = CAUtil.newMulti(content, xfxx.getXfsh());
			}
			if("".equals("")){//压缩
				cnt= GZipUtils.compress(cnt);
			}
			cnt = StringBase64Util.encode(cnt);
			reqXml = new String(cnt,"");
		}catch (Exception e) {
			e.printStackTrace();
			reqXml = null;
		}
		return reqXml;
	}
	
	/**
	 * Reads the compression code, encryption code and body from the data element of the response
	 * root. Any missing element throws a NullPointerException to the caller.
	 */
	public static String getContent( Element root) throws UnsupportedEncodingException, Exception{
		
		Element data = root.element("");
		Element dataDescription = data.element("");
		String zipCode = dataDescription.element("").getText(); //压缩代码
		String encryptCode = dataDescription.element("").getText();//加密代码
		String codeType = dataDescription.element("").getText(); //编码类型
		String retContent = data.element("").getText();//返回报文主体
		
		// When the body is blank, no decoding is done, and this initial byte array is what gets
		// turned into the returned string.
		byte[] response_fpqz = "".getBytes("");
		String newContent = "";
		if(!StringUtils.isBlank(retContent)){
			response_fpqz = StringBase64Util.decodeToByte(retContent);
			if("".equals(zipCode)){//返回报文是否压缩
				response_fpqz = GZipUtils.decompress(response_fpqz);
				System.out.println("");
			}
			if("".equals(encryptCode)){//返回报文是否加密
				// The decryption identifier is a tax number taken from a nested element of the
				// root, and it must match what the sender encrypted with.
				String sh = root.element("").element("").getTextTrim();
				response_fpqz = CAUtil.newDecMulti(response_fpqz, sh);
				
				System.out.println("");
			}
		}
		
		newContent = new String(response_fpqz,"");
		
		return newContent;
	}

	
	/**
	 * The resolver answers every external entity with an empty reader, and the features stop
	 * external entities and DTDs from loading. If the parser rejects a feature, the error is
	 * printed and the reader is still returned with the resolver in place.
	 */
	private static SAXReader createSaxReader() {
		SAXReader sax = new SAXReader();
		sax.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		try {
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return sax;
	}
	
	public static byte[] getPdf_file(String response_fpqz) throws UnsupportedEncodingException, DocumentException{
		SAXReader sax = createSaxReader();
		Document xmlDoc = sax.read(new ByteArrayInputStream(response_fpqz.getBytes("")));
		Element root = xmlDoc.getRootElement();
		// The returned bytes are the element's text as is, still base64. savePdf_file decodes them
		// when it writes the file.
		byte[] PDF_FILE = root.element("").getText().getBytes("");
		String EWM = root.element("").getText();
		return PDF_FILE;
	}
	
	public static String getPdfUrl(String response_fpqz) throws UnsupportedEncodingException, DocumentException{
		SAXReader sax = createSaxReader();
		Document xmlDoc = sax.read(new ByteArrayInputStream(response_fpqz.getBytes("")));
		Element root = xmlDoc.getRootElement();
		// A missing URL element makes this throw a NullPointerException instead of returning null.
		String PDF_URL = root.element("").getText();
		
		return PDF_URL;
	}
	
	public static String savePdf_file(byte[] pdf_file, SysOrderHead oh){
		// The base directory is the parent of the directory named by the system property.
		String path =new File(System.getProperty("")).getParent() +"";
		SimpleDateFormat sdf= new SimpleDateFormat("");
		String datefolder = sdf.format(oh.getCreatetime());
		// The relative folder combines the trimmed seller name with the order creation date,
		// formatted by sdf.
		String posiPath =oh.getXfmc().trim()+""+datefolder+""; 
		String realPath = path+""+posiPath;//真正存放签章文件路径
		File up= new File(realPath);
		// mkdirs also creates any missing parent folders.
		if(!up.exists()){//若文件目录不存在则创建
			up.mkdirs();
		}
		
		String fileName = oh.getFpdm()+""+oh.getFphm()+""+oh.getFpqqlsh()+"";
		File pdfUp = new File(realPath+fileName);
		// An existing file is kept unchanged and its path is returned, so repeated calls for the
		// same order do not write again.
		if(!pdfUp.exists()){//若已经签过章则不用再生成
			try {
				// The PDF bytes are read as base64 text and decoded into the target file. Any
				// failure prints the error and returns null.
				FileToBase64.decoderBase64File(new String(pdf_file,""),realPath+fileName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		// Only the path relative to the base directory is returned.
		return posiPath+fileName;
	}
	
}
