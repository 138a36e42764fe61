/*
 * Walks a folder of XML files and sends each one to the XML signing service. main sets the two
 * static QianZhangParameter fields, then readFolder lists the directory and, for each entry, reads
 * the XSF_NSRSBH text, builds a map with getTestXiaoFang and prints what qianZhangByXml returns.
 */
package com.meltavan.qianzhang.util.b;

import com.meltavan.qianzhang.entity.constant.QianZhangParameter;
import com.meltavan.qianzhang.service.QianZhangService;
import com.meltavan.qianzhang.service.QianZhangServiceXmlImpl;
import com.meltavan.qianzhang.util.QianZhangHandleDataUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

public class TestZhengShiXml {
	/**
	 * Only XFSH and appId get non-empty values; every other key maps to an empty string.
	 */
	public static Map<String,String> getTestXiaoFang(String XFSH){
		Map<String,String> testXf=new HashMap<String,String>();
		testXf.put("XFSH",XFSH);
		testXf.put("appId","YOUR_APP_ID");
		testXf.put("terminalCode","");
		testXf.put("requestCode","");
		testXf.put("ID","");
		testXf.put("sigCode","");
		testXf.put("authorizationCode","");
		testXf.put("BMB_BBH","");
		testXf.put("JQBH","");
		return testXf;
	}

	/**
	 * 对目录下的每个发票XML文件调用签章
	 * @param filePath 目录路径
	 */
	public static void readFolder(String filePath) {
		// The try wraps the whole loop, so an exception on one file, such as a missing
		// COMMON_FPKJ_FPT leaving fp null, ends the loop and skips the remaining files.
		try {

				File file = new File(filePath);
				if (!file.isDirectory()) {
						System.out.println("---------- 该文件不是一个目录文件 ----------");
				} else if (file.isDirectory()) {
					System.out.println("---------- 很好，这是一个目录文件夹 ----------");
					String[] filelist = file.list();
					// File.list gives no guaranteed order, so files are handled in whatever order
					// the file system returns.
					for (int i = 0; i < filelist.length; i++) {
							File readfile = new File(filePath + "/" + filelist[i]);
							String absolutepath=readfile.getAbsolutePath();
						// The file is parsed twice: this element is read only for XSF_NSRSBH, and
						// the second parse, faPiao, is what goes to the service.
						Element title = QianZhangHandleDataUtil.getFaPiaoElementFromXml(absolutepath);
						Element fp= title.element("COMMON_FPKJ_FPT");
						String XFSH=fp.elementTextTrim("XSF_NSRSBH");
						Element faPiao = QianZhangHandleDataUtil.getFaPiaoElementFromXml(absolutepath);
						QianZhangService qianZhangService = new QianZhangServiceXmlImpl();
						System.out.println(qianZhangService.qianZhangByXml(getTestXiaoFang(XFSH),faPiao,"kp123456"));
					}
					System.out.println("---------- 所有文件操作完毕 ----------");
				}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	public static void main(String[] args) {
		QianZhangParameter.isTest="0";
		String capath="/qianzhang/CA";
		QianZhangParameter.caPath=capath;
		readFolder("/fushu/EInvExportFile");
	}
}
