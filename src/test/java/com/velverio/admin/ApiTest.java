/*
 * Boots the whole application for the subclasses and gives each test an empty, reseeded database,
 * a clean mailbox and an empty call log. A static block starts the SMTP and HTTP servers on free
 * ports before Spring starts, servers feeds those ports into the configuration, and emptyTables
 * runs before each test. Subclasses usually call the API through send and get, which add the Basic
 * header. ddl-auto=create has Hibernate build the schema from the entities at startup.
 */
package com.velverio.admin;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the whole service against the velverio_test database, with mail going to an in-process
 * GreenMail and the user app's back end played by a local HTTP server that records each call as
 * "METHOD path?query body". Every test starts from empty tables plus the seed rows.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/velverio_test",
        "spring.jpa.hibernate.ddl-auto=create"})
@AutoConfigureMockMvc
public abstract class ApiTest {

    // Started once in the static block; dynamicPort picks a free SMTP port, which servers hands to
    // spring.mail.port.
    protected static final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

    // Copy-on-write because the HTTP server's handler thread adds to it while test code reads it.
    protected static final List<String> calls = new CopyOnWriteArrayList<>();

    private static final HttpServer userApp;

    // Sent by send on every request; ApiAccountTest shows this account is refused once the
    // properties name another.
    private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("root:CHANGE_ME".getBytes());

    static {
        greenMail.start();
        try {
            // Port 0 asks the OS for a free port on loopback; a failure is rethrown unchecked
            // since a static initializer cannot throw IOException.
            userApp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Every path lands in this one handler, which records the call and then answers according
        // to the path.
        userApp.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            calls.add(exchange.getRequestMethod() + " "
                    + URLDecoder.decode(exchange.getRequestURI().toString(), StandardCharsets.UTF_8) + " " + body);
            String path = exchange.getRequestURI().getPath();
            // Notification sends get a JSON success, OTP sign-up checks get matched true only when
            // the path ends in /123456, and any other call gets plain text sent.
            String answer = path.startsWith("/sendNotif") ? "{\"status\":\"sent\",\"message\":\"ok\"}"
                    : path.startsWith("/otp/signup") ? "{\"matched\":" + path.endsWith("/123456") + "}" : "sent";
            // The content type follows the answer's first character so JSON replies can be parsed
            // as JSON.
            exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") ? "application/json" : "text/plain");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        userApp.start();
    }

    @DynamicPropertySource
    static void servers(DynamicPropertyRegistry registry) {
        // Both the OTP service and the main service URLs point at the one local server, so every
        // outgoing call is recorded in calls.
        String url = "http://127.0.0.1:" + userApp.getAddress().getPort();
        registry.add("spring.mail.port", () -> greenMail.getSmtp().getPort());
        registry.add("otp.user.base.url", () -> url);
        registry.add("main.base.url", () -> url);
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void emptyTables() throws Exception {
        calls.clear();
        greenMail.purgeEmailFromAllMailboxes();
        // A single connection is needed because FOREIGN_KEY_CHECKS is a session setting; turning
        // it off lets tables be truncated in any order.
        jdbc.execute((ConnectionCallback<Void>) connection -> {
            List<String> tables = jdbc.queryForList(
                    "SELECT table_name FROM information_schema.tables WHERE table_schema = DATABASE()", String.class);
            connection.createStatement().execute("SET FOREIGN_KEY_CHECKS = 0");
            for (String table : tables) {
                connection.createStatement().execute("TRUNCATE TABLE " + table);
            }
            connection.createStatement().execute("SET FOREIGN_KEY_CHECKS = 1");
            return null;
        });
        // data.sql restores the seed rows the tests rely on, such as the price list and the invite
        // statuses and types that invitations refer to.
        new ResourceDatabasePopulator(new ClassPathResource("data.sql")).execute(dataSource);
    }

    /** Sends the request with the admin's Basic credentials and, when given, a JSON body. */
    protected ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        if (json != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json);
        }
        return mvc.perform(request.header(HttpHeaders.AUTHORIZATION, AUTH));
    }

    protected ResultActions get(String url) throws Exception {
        return send(MockMvcRequestBuilders.get(url), null);
    }
}
