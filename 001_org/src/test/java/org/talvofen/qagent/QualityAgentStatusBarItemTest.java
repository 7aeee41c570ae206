/*
 * Checks the quality agent's status bar item. Its icon follows the highest level currently in
 * ErrorList, and the REQUEST icon shows when the list is empty. Reporting an error sends it as an
 * HTTP POST, and the error is taken off the list only when the send gets through. The second test
 * points the poster at a local HTTP server by reflection and resets it afterwards.
 */
package org.talvofen.qagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.talvofen.php.PHPEditors.runAnswering;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.talvofen.Started;

class QualityAgentStatusBarItemTest {
    @Test
    void iconShowsTheHighestLevelListed() {
        // ErrorList is static and shared with other tests, so it is emptied before the item is
        // built.
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        QualityAgentStatusBarItem item = new QualityAgentStatusBarItem();
        Error fatal = new DefaultError("f", "", Level.FATAL);
        ErrorList.add(new DefaultError("w", "", Level.WARNING));
        assertSame(QualityAgentStatusBarItem.getIcon(Level.WARNING), item.getIcon());
        ErrorList.add(fatal);
        ErrorList.add(new DefaultError("e", "", Level.ERROR));
        assertSame(QualityAgentStatusBarItem.getIcon(Level.FATAL), item.getIcon());
        // reporting the highest error lowers the icon to the next level listed
        ErrorList.remove(fatal);
        assertSame(QualityAgentStatusBarItem.getIcon(Level.ERROR), item.getIcon());
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        // With nothing listed, the item falls back to the REQUEST icon, the lowest level in the
        // ordering.
        assertSame(QualityAgentStatusBarItem.getIcon(Level.REQUEST), item.getIcon());
    }

    @Test
    void reportedErrorReachesTheServerAndOneNotSentStaysListed() throws Exception {
        Started.program();
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        List<String> received = new Vector<String>();
        // Port 0 lets the system pick a free port. The handler records each request's method and
        // its message header, then answers 200; the -1 length means no body is sent.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("message"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The poster's target is a private static field, so it is set through reflection to this
        // server's address; the finally block resets it to null so later tests don't post here.
        Field url = ErrorPoster.class.getDeclaredField("url");
        url.setAccessible(true);
        url.set(null, new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/qagent"));
        Error sent = new DefaultError("s", "first line\nsecond line", Level.ERROR);
        Error unsent = new DefaultError("u", "", Level.WARNING);
        ErrorList.add(sent);
        ErrorList.add(unsent);
        try {
            // The first report goes out while the server is running. Stopping the server before
            // the second report makes that send fail.
            runAnswering(e -> QualityAgentStatusBarItem.reportError(sent), dialog -> {});
            server.stop(0);
            runAnswering(e -> QualityAgentStatusBarItem.reportError(unsent), dialog -> {});
        } finally {
            // Stops the server and clears the field even when a report throws; on the normal path
            // this runs after the earlier stop.
            server.stop(0);
            url.set(null, null);
        }
        // Only the first report arrived. The newline in its message is expected to reach the
        // header as a space.
        assertEquals(List.of("POST first line second line"), received);
        // The warning whose send failed stays listed, while the delivered error was removed.
        assertEquals(1, ErrorList.size());
        assertSame(unsent, ErrorList.get(0));
    }
}
