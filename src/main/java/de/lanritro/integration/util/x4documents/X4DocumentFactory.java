/*
 * Builds X4Document instances from a dom4j document, raw bytes, a string or an exception. A dom4j
 * document is serialized by XMLWriter into bytes in the requested encoding, UTF-8 when it is null,
 * and that encoding is stored with them; the exception form wraps an Exception element in an Error
 * root and serializes it as UTF-8 text/xml.
 */
package de.lanritro.integration.util.x4documents;

import de.lanritro.integration.util.dom4j.DOM4jUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class X4DocumentFactory {

    private static final String UTF8 = "UTF-8";

    public static X4Document createX4Document(Document document) {
        return createX4Document(document, UTF8, "text/xml");
    }

    public static X4Document createX4Document(Document document, String encoding, String mimeType) {
        // The fallback is stored in the X4Document too, so its getEncoding reports UTF-8 rather
        // than null.
        String enc = encoding == null ? UTF8 : encoding;
        OutputFormat format = new OutputFormat();
        format.setEncoding(enc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new XMLWriter(out, format).write(document);
        } catch (IOException e) {
            // XMLWriter.write declares IOException; it is rethrown unchecked so these factory
            // methods declare none.
            throw new UncheckedIOException(e);
        }
        return new X4Document(out.toByteArray(), enc, mimeType);
    }

    public static X4Document createX4Document(byte[] content, String encoding, String mimeType) {
        return new X4Document(content, encoding, mimeType);
    }

    public static X4Document createX4Document(String content, String encoding, String mimeType) {
        // Encodes with the charset X4Document decodes with, so with a null encoding both sides use
        // UTF-8 while the stored encoding stays null.
        return new X4Document(content.getBytes(X4Document.charset(encoding)), encoding, mimeType);
    }

    /**
     * An XML document that names the exception and its message.
     */
    public static X4Document createX4Document(Exception exception) {
        Element root = DocumentHelper.createElement("Error");
        DOM4jUtils.addException(root, exception);
        return createX4Document(DocumentHelper.createDocument(root));
    }
}
