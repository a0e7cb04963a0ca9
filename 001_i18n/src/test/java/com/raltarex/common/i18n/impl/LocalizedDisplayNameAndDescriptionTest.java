/*
 * Checks LocalizedDisplayNameAndDescription, which keeps names and descriptions per locale, read
 * from XML elements whose xml:lang gives the locale. Lookups fall back from a regional locale to
 * its language and then to an entry without a language. A set of supported locales plus a bundle
 * name fills in locales the XML lacks. A serialized copy resolves the same way as the original.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

public class LocalizedDisplayNameAndDescriptionTest {
    /**
     * The three names cover three cases: en_US in underscore form, plain fr, and one with no
     * xml:lang.
     */
    private static final String XML = "<item>"
            + "<name xml:lang=\"en_US\">Printer</name><name xml:lang=\"fr\">Imprimante</name><name>Device</name>"
            + "<description xml:lang=\"en\">Prints pages</description>"
            + "</item>";

    /**
     * Parses the XML again on each call, so each test gets its own element list.
     */
    private static NodeList elements(String name) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName(name);
    }

    @Test
    public void namesFromXmlResolveWithFallbackAndExportRfc3066Codes() throws Exception {
        LocalizedDisplayNameAndDescription names = new LocalizedDisplayNameAndDescription(Locale.ROOT);
        names.initDisplayNamesFromXML(elements("name"));

        Map<String, String> expected = new HashMap<String, String>();
        expected.put("en-US", "Printer");
        expected.put("fr", "Imprimante");
        expected.put("", "Device");
        // Map keys use the hyphen form, so "en_US" becomes "en-US", and the untagged name sits
        // under the empty key.
        assertEquals(expected, names.getDisplayNameMap());

        assertEquals("Printer", names.getDisplayName(Locale.US));
        assertEquals("Imprimante", names.getDisplayName(Locale.CANADA_FRENCH));
        // Korean has no entry, so the untagged name is used.
        assertEquals("Device", names.getDisplayName(new Locale("ko")));
    }

    @Test
    public void alternativeBundleFillsSupportedLocalesTheXmlLacks() throws Exception {
        LocalizedDisplayNameAndDescription names = new LocalizedDisplayNameAndDescription();
        names.initDescriptionsFromXML(elements("description"));
        names.initDisplayNamesFromXML(elements("name"), new HashSet<Locale>(Arrays.asList(Locale.FRENCH, Locale.GERMAN)),
                "com.raltarex.common.i18n.TestMsgRsrc");

        assertEquals("Imprimante", names.getDisplayName(Locale.FRENCH));
        // German has no XML name, so its text comes from TestMsgRsrc.
        assertEquals("Name from the bundle", names.getDisplayName(Locale.GERMAN));
        // Descriptions hold only an English entry, and Korean is expected to resolve to it.
        assertEquals("Prints pages", names.getDescription(new Locale("ko")));

        // A second call passes the description elements as names; afterwards French no longer
        // gives "Imprimante" but the English description text.
        names.initDisplayNamesFromXML(elements("description"), new HashSet<Locale>(Arrays.asList(Locale.FRENCH)),
                "com.raltarex.common.i18n.TestMsgRsrc");
        assertEquals("Prints pages", names.getDisplayName(Locale.FRENCH));
    }

    @Test
    public void serializedNamesStillResolve() throws Exception {
        LocalizedDisplayNameAndDescription names = new LocalizedDisplayNameAndDescription(Locale.ROOT);
        names.initDisplayNamesFromXML(elements("name"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(names);
        }
        LocalizedDisplayNameAndDescription copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (LocalizedDisplayNameAndDescription) in.readObject();
        }

        // The copy still falls back from fr_CA to fr, and from Japanese to the untagged entry.
        assertEquals("Imprimante", copy.getDisplayName(Locale.CANADA_FRENCH));
        assertEquals("Device", copy.getDisplayName(Locale.JAPANESE));
    }
}
