/*
 * Carries a document's bytes together with its encoding name and mime type, and decodes them on
 * request: getAsString decodes the bytes with the encoding, UTF-8 when it is null, and
 * getAsDocument parses that string with dom4j.
 */
package de.lanritro.integration.util.x4documents;

import de.lanritro.integration.util.dom4j.DOM4jUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * A document that the engine hands from step to step: its bytes, their encoding and its mime type.
 */
public class X4Document {

    private final byte[] content;
    private final String encoding;
    private final String mimeType;

    /**
     * Package-private, so code outside this package gets instances through X4DocumentFactory.
     */
    X4Document(byte[] content, String encoding, String mimeType) {
        this.content = content;
        this.encoding = encoding;
        this.mimeType = mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getAsByteArray() {
        return content;
    }

    public String getAsString() {
        // An unknown or illegal encoding name makes Charset.forName throw an unchecked exception
        // here rather than at construction.
        return new String(content, charset(encoding));
    }

    public Document getAsDocument() throws DocumentException {
        // The bytes are decoded with this document's encoding before parsing, so an encoding
        // declaration inside the XML does not steer the decoding.
        return DOM4jUtils.parseText(getAsString());
    }

    static Charset charset(String encoding) {
        return encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }
}
