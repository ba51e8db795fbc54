/*
 * Adds administrator and createUser elements, each holding admin, to the XML model files of every
 * app that the admin account sees as installed and visible. execute walks the apps and calls
 * buildXml twice per app, once for dictionary models and once for table models. buildXml maps each
 * model name to its file path, skips paths with no file, edits the root element and writes the
 * document back over the same path. A failure on one file is printed, and the loop continues with
 * the next model.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.apps.resource.AppContext;
import com.evvalio.bootstrap.upgrade.core.BootstrapBizUpgradeAbst;
import com.evvalio.bpms.commons.amc.AMCAPIManager;
import com.evvalio.bpms.commons.dictionary.model.DictModel;
import com.evvalio.bpms.commons.dictionary.util.Xml2DictUtil;
import com.evvalio.bpms.commons.dictionary.util.XmlUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 *	字典补丁
 * 
 * @ClassName:Upgrade28_DictAdministratorAndCreateUser
 * 
 * 
 * @Description: 添加模型管理员administrator、创建人createUser
 */
public class Upgrade28_DictAdministratorAndCreateUser extends BootstrapBizUpgradeAbst {

	@Override
	public String getDesc() {
		return "字典增加模型管理员、创建人";
	}

	@Override
	public String getDate() {
		return "2017-04-05";
	}

	@Override
	public String getName() {
		return "字典增加模型管理员、创建人";
	}

	@Override
	public void execute() {
        List<AppContext> apps = AMCAPIManager.getVisibleInstalledApps("admin");
        for (int i = 0; i < apps.size(); i++) {
            String appId = apps.get(i).getId();
            //dict
            List<DictModel> list = Xml2DictUtil.getList(appId, true);
            //更新字典xml模型
            buildXml(appId, list, true);

            //table
            list = Xml2DictUtil.getList(appId, false);
            //更新表xml模型
            buildXml(appId, list, false);
        }
	}

	/**
	 * isDict is passed on to XmlUtil to pick the dictionary or table file path for each model
	 * name.
	 */
	private void buildXml(String appId, List<DictModel> list, boolean isDict) {
		for (DictModel dict : list) {
			String fileName = dict.getName();
			//xml路径
            String path = XmlUtil.getDictionaryFile(appId, fileName, isDict);
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
           
            try {
                SAXReader reader = new SAXReader();
                // External general and parameter entities are switched off, so reading a model
                // file does not pull in outside content.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document document = reader.read(file);
                Element root = document.getRootElement();
                
                boolean isSave = false;
                // Only direct children of the root are examined; an existing element keeps its
                // text, and only absent ones are added with admin.
                if (root.element("administrator") == null) {
            		isSave = true;
             		// The XML comment is added first so it sits just before the new element in the
             		// output.
             		root.addComment("管理员");
            		Element administratorElement = root.addElement("administrator");
            		administratorElement.addText("admin");
            	}
                
               if (root.element("createUser") == null) {
            	   isSave = true;
            	   root.addComment("创建人");
            	   Element createUserElement = root.addElement("createUser");
            	   createUserElement.addText("admin");
               }
                
               isSave = true;
                if (isSave == true) {
                    //重新输出xml
                    OutputFormat opf = OutputFormat.createPrettyPrint();
                    opf.setEncoding("UTF-8");
                    // Trimming text keeps the old indentation whitespace from being written out
                    // next to the pretty printer's new indentation.
                    opf.setTrimText(true);
                    // The file is overwritten at the same path it was read from, and the try block
                    // closes the stream even if writing fails.
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        XMLWriter writer = new XMLWriter(out, opf);
                        writer.write(document);
                        writer.flush();
                        writer.close();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
	}

	@Override
	public boolean isIgnoreException() {
		return false;
	}

	@Override
	public boolean isAppLaunched() {
		return true;
	}
}
