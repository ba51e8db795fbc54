/*
 * Checks that the patch replaces the plain iOSMDMPermPwd attribute of the mobile element in
 * conf/aws-portal.xml with an encrypted, Base64-encoded form. The other attributes of that element
 * must stay as they were. The test decrypts the stored value itself to prove it round-trips to the
 * old password.
 */
package com.evvalio.bootstrap.upgrade.impl;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;

import com.evvalio.bootstrap.upgrade.TestServer;

public class Upgrade32_MDMApnsP12PwdTest {

	@Test
	public void permPasswordStoredEncryptedAndDecryptsToTheOldOne() throws Exception {
		Path home = TestServer.start(TestServer.MARIADB, "evv_i6_upgrade32");
		String xml = "<aws-portal><mobile appleId=\"dev@example.com\" apnsCreate=\"true\" iOSMDMPermPwd=\"p12-Secret\"/></aws-portal>";
		Files.write(home.resolve("conf/aws-portal.xml"), xml.getBytes(StandardCharsets.UTF_8));

		new Upgrade32_MDMApnsP12Pwd().execute();
		Element mobile = new SAXReader().read(home.resolve("conf/aws-portal.xml").toFile()).getRootElement().element("mobile");
		assertEquals("dev@example.com", mobile.attributeValue("appleId"));
		assertEquals("true", mobile.attributeValue("apnsCreate"));
		// Decryption uses AES/ECB/PKCS5Padding with the key string's UTF-8 bytes cut or
		// zero-padded to exactly 16 by Arrays.copyOf. This matches the key size AES-128 needs.
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("AES_KEY_16_CHARS".getBytes(StandardCharsets.UTF_8), 16), "AES"));
		// The attribute is Base64-decoded first and only then decrypted; getting the old password
		// back proves both steps.
		byte[] plain = aes.doFinal(Base64.getDecoder().decode(mobile.attributeValue("iOSMDMPermPwd")));
		assertEquals("p12-Secret", new String(plain, StandardCharsets.UTF_8));
	}
}
