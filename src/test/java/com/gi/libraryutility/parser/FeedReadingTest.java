/*
 * Starts an HTTP server on loopback before each test and stops it after, so every test gets fresh
 * `server` and `base` fields. The server serves two JSON and two XML bodies, one of each plain and
 * one gzip-encoded. The tests read them through `UrlPlus` and through `BallsParser`, a small
 * `BaseFeedParser` subclass, and compare the decoded values or the callback trace. Paths with no
 * handler test the failure cases.
 */
package com.gi.libraryutility.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gi.libraryutility.utils.UrlPlus;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** UrlPlus and BaseFeedParser reading from a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class FeedReadingTest {

	HttpServer server;
	String base;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, so parallel runs don't collide.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/plain.json", "{\"player\": 1, \"score\": 40}", false);
		serve("/gzip.json", "{\"player\": 2, \"score\": -5}", true);
		serve("/plain.xml", "<balls><ball color=\"red\">3</ball><ball>4</ball></balls>", false);
		serve("/gzip.xml", "<balls><ball>6</ball></balls>", true);
		server.start();
		// The real bound port is only known after binding, so every test URL is built from this.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Registers a handler that answers with status 200 and the UTF-8 bytes of `body`. When `gzip`
	 * is set, it sends the compressed bytes with a `Content-Encoding: gzip` header instead.
	 */
	private void serve(String path, String body, boolean gzip) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			if (gzip) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				// The try block must close the GZIP stream before `toByteArray`, because closing
				// writes the trailer; reading earlier would give a truncated stream.
				try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
					out.write(bytes);
				}
				bytes = zipped.toByteArray();
				exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			// The length sent here is the compressed length for gzip paths, so it must be taken
			// after compression.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void urlPlusReadsPlainAndGzippedJson() throws Exception {
		JsonNode plain = (JsonNode) UrlPlus.readUrlInJson(base + "/plain.json", UrlPlus.ENCODING_UTF8);
		assertEquals(40, plain.get("score").getIntValue());
		// The gzipped body is read through the overload with an extra `true`; getting -5 shows it
		// was decoded.
		JsonNode zipped = (JsonNode) UrlPlus.readUrlInJson(base + "/gzip.json", UrlPlus.ENCODING_UTF8, true);
		assertEquals(-5, zipped.get("score").getIntValue());
		assertTrue(UrlPlus.existsUrl(new URL(base + "/plain.json")));
	}

	@Test
	public void urlPlusOnAMissingUrl() throws Exception {
		// `/missing.json` has no handler, so the server answers 404.
		assertFalse(UrlPlus.existsUrl(new URL(base + "/missing.json")));
		assertFalse(UrlPlus.existsUrl(null));
		try {
			// The test requires a read of a 404 URL to throw `FileNotFoundException`.
			UrlPlus.readUrlInJson(base + "/missing.json", UrlPlus.ENCODING_UTF8);
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	/** A feed parser as a caller of the library writes one: it collects the tags and texts. */
	static class BallsParser extends BaseFeedParser {
		/**
		 * Records the parser callbacks in the order they arrive, so one string comparison checks
		 * both order and content.
		 */
		StringBuilder read = new StringBuilder();

		BallsParser(String url) {
			super(url);
		}

		@Override
		protected void startDocument(XmlPullParser parser) {
			read.append("[");
		}

		@Override
		protected void inicializeTag(XmlPullParser parser) {
			read.append("<").append(parser.getName());
			// Only the first attribute's value is kept, so `<ball color="red">` becomes `<ball
			// red>`.
			if (parser.getAttributeCount() > 0)
				read.append(" ").append(parser.getAttributeValue(0));
			read.append(">");
		}

		@Override
		protected void text(XmlPullParser parser) {
			read.append(parser.getText());
		}

		@Override
		protected void finalizeTag(XmlPullParser parser) {
			read.append("</").append(parser.getName()).append(">");
		}

		@Override
		protected void endDocument(XmlPullParser parser) {
			read.append("]");
		}
	}

	@Test
	public void aFeedParserReadsPlainAndGzippedXml() throws Exception {
		BallsParser plain = new BallsParser(base + "/plain.xml");
		plain.parse();
		// Trace: `[` from startDocument, then tags and texts, `balls` > `ball red` > 3 > `/ball` >
		// `ball` > 4, closing `]` from endDocument.
		assertEquals("[<balls><ball red>3</ball><ball>4</ball></balls>]", plain.read.toString());
		BallsParser zipped = new BallsParser(base + "/gzip.xml");
		zipped.parse();
		assertEquals("[<balls><ball>6</ball></balls>]", zipped.read.toString());
	}

	@Test
	public void calledUrlSaysWhetherTheWholeReadSucceeded() {
		assertTrue(BaseFeedParser.calledUrl(base + "/plain.xml"));
		// A path with no handler gets a 404, which must make `calledUrl` false.
		assertFalse(BaseFeedParser.calledUrl(base + "/missing.xml"));
	}
}
