/*
 * Checks that a URL on a port with no listener counts as no link.
 */
package unix;

import java.io.IOException;
import java.net.ServerSocket;

import org.testng.Assert;
import org.testng.annotations.Test;

public class testLinksTest {

	static int closedPort() throws IOException {
		// Port 0 lets the system pick a free port, and closing the socket on return leaves that
		// port unbound.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();	//free again: nothing listens there
		}
	}

	@Test
	public void refusedConnectionIsNoLink() throws IOException {
		Assert.assertFalse(new testLinks().linkExists("http://localhost:" + closedPort() + "/"));
	}
}
