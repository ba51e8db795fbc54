/*
 * Removes the portlet portal feature by editing the portal XML configuration and then disabling
 * the matching navigation entry and its permissions in the database. execute parses the file with
 * dom4j, drops the first root comment mentioning the portal desktop layout template and the first
 * portalLayouts element, then writes the document back through PortalXML. XML errors are printed,
 * and the database part still runs afterward. Every dialect method ends in execute, either
 * directly or through forDM, forOracle or forMySQL.
 */
package com.evvalio.bootstrap.upgrade.impl;

import com.evvalio.bootstrap.upgrade.core.BootstrapDBUpgradeAbst;
import com.evvalio.bpms.server.ShutdownAWSServer;
import com.evvalio.bpms.server.conf.ConfigConst;
import com.evvalio.bpms.server.conf.portal.PortalXML;
import com.evvalio.bpms.util.DBSql;
import com.evvalio.bpms.util.UtilString;

import java.io.File;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class Upgrade21_DeletePORTLETAndUpdateAWSPORTALXML extends BootstrapDBUpgradeAbst {

	@Override
	public String getDesc() {
		return "删除小门户相关内容，暂停Console小门户导航菜单，删除其权限，删除aws-portal.xml文件中的桌面布局。";
	}

	@Override
	public String getDate() {
		return "2016-11-21";
	}

	@Override
	public String getName() {
		return "删除小门户相关内容";
	}
	
	@Override
	public boolean isIgnoreException(){
		return true;
	}
	
	/**
	 * 移除PORTLET版本的核心内容
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void execute() {
		File xmlFile = new File(ConfigConst.FILE_CONF_PORTAL);
		if (!xmlFile.exists()) {
			ShutdownAWSServer.errDown("Not find["+ConfigConst.FILE_CONF_PORTAL+"]");
		}
		SAXReader saxreader = new SAXReader();
		try {
			Document doc = DocumentFactory.getInstance().createDocument();
			doc = saxreader.read(xmlFile);
			Element root = doc.getRootElement();
			//删除注释行
			Iterator<Node> nodeIterator = root.nodeIterator();
			while(nodeIterator.hasNext()){
				Node node = nodeIterator.next();
				if(node.getNodeType() == Node.COMMENT_NODE && node.getText() != null &&
						node.getText().indexOf("门户桌面布局模版") > -1) {
					doc.getRootElement().remove(node);
					// Only the first matching comment is removed, and the loop stops right after
					// the removal instead of advancing the iterator further.
					break;
				}
			}
			
			Iterator iter = root.elementIterator();
			while(iter.hasNext()){
				Element element = (Element) iter.next();
				if(element != null && element.getName().equals("portalLayouts")){
					doc.getRootElement().remove(element);
					break;
				}
			}
			PortalXML.getInstance().saveXML(doc, xmlFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The navigation entry is found by its link URL. When no row matches, functionId is empty
		// and both updates are skipped, so a database without that menu is left unchanged.
		String functionId = DBSql.getString("SELECT ID FROM SYS_NAV_FUNCTION WHERE LINKURL='./w?sid=@sid&cmd=CONSOLE_P_PORTLET_LIST'","ID");
		if(!UtilString.isEmpty(functionId)){
			// The menu item is deactivated with ISACTIVITY=0 rather than deleted, while the
			// permission rows that name it as RESOURCEID are deleted.
			DBSql.update("UPDATE SYS_NAV_FUNCTION set ISACTIVITY=0 WHERE ID=?",new Object[]{functionId});
			DBSql.update("DELETE FROM SYS_PERMISSIONLIST WHERE RESOURCEID=?", new Object[]{functionId});
		}
		
	}

	@Override
	public void forOracle() {
		execute();
	}

	@Override
	public void forInformix() {
		execute();
	}

	@Override
	public void forOscar() {
		forDM();
	}

	@Override
	public void forMySQL() {
		execute();
	}

	@Override
	public void forPostgreSQL() {
		forMySQL();
	}

	@Override
	public void forSQLServer() {
		execute();
	}

	@Override
	public void forDB2() {
		execute();
	}

	@Override
	public void forSybase() {
		execute();
	}
	
	@Override
	public void forDM() {
		forOracle();
	}

}
