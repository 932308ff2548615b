/*
 * Runs a JDK HttpServer on a free loopback port that records each request's headers and URI in
 * blocking queues and answers with whatever JSON the test put in reply. setUp points ApiClient at
 * the server through TestBackend.pointAt, so WinItApiCalls goes over real HTTP. The tests then
 * check the parsed envelope, the request path and query, and the headers sent.
 */
package com.gardania.sears.shopyourway.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardania.sears.shopyourway.TestBackend;
import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.rest.requests.RequestSearch;
import com.gardania.sears.shopyourway.rest.responses.OptionListResponse;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = WinItApplication.class)
public class ApiClientTest {

    private HttpServer server;
    /**
     * The handler fills these on the server's thread, and take blocks the test until a request has
     * arrived.
     */
    private final BlockingQueue<Headers> headers = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> uris = new LinkedBlockingQueue<>();
    /**
     * Marked volatile because the handler reads it on the server's thread after the test thread
     * writes it.
     */
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.add(exchange.getRequestHeaders());
            uris.add(exchange.getRequestURI().toString());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, which is what the header needs even
            // when the reply holds non-ASCII text.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // ApiClient keeps its client in statics; start each test from a fresh one.
        TestBackend.pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so a later test does not inherit this server's URL from the system property.
        System.clearProperty("api.base.url");
    }

    @Test
    public void fetchWinnersSendsHeadersAndParsesEnvelope() throws Exception {
        reply = "{\"success\":true,\"data\":[{\"winner\":\"Ann\",\"product\":\"Lamp\",\"price\":12.5}]}";
        RequestSearch request = new RequestSearch();
        // limit and page appear in the query in that order, followed by a fixed start parameter
        // whose space and colons are encoded as %20 and %3A.
        request.limit = 5;
        request.page = 2;

        OptionListResponse response = WinItApiCalls.fetchWinners(request).toBlocking().first();

        assertTrue(response.getSuccess());
        assertEquals("Ann", response.getData().get(0).getWinner());
        assertEquals(12.5, response.getData().get(0).getPrice(), 0);
        assertEquals("/v2/products/winners?limit=5&page=2&start=2017-03-17%2000%3A00%3A00", uris.take());
        Headers sent = headers.take();
        assertEquals("application/json", sent.getFirst("Accept"));
        // The header is named UserAgent, without a hyphen, so it is separate from the standard
        // User-Agent header.
        assertEquals("WinIt-Android/3.6.2", sent.getFirst("UserAgent"));
        assertTrue(sent.containsKey("UDID"));
        assertEquals("SYWAppContext={\"BundleId\":\"com.example.app\"}", sent.getFirst("Cookie"));
        // With no auth token stored, the Authorization header is left out entirely.
        assertFalse(sent.containsKey("Authorization"));
    }

    @Test
    public void unsuccessfulEnvelopeBecomesApiExceptionAndTokenIsSent() throws Exception {
        AppSettings.setAuthToken("token-1");
        // A success value of false inside a 200 response means the HTTP call succeeds but the
        // envelope reports failure.
        reply = "{\"success\":false}";
        try {
            WinItApiCalls.logout().toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            // The blocking call rethrows the error wrapped in a RuntimeException. Its cause is the
            // ApiException, which keeps the HTTP response with code 200.
            assertEquals(200, ((ApiException) e.getCause()).getResponse().code());
        }
        assertEquals("/users/logout", uris.take());
        // The stored token is sent as-is, with no scheme prefix.
        assertEquals("token-1", headers.take().getFirst("Authorization"));
    }
}
