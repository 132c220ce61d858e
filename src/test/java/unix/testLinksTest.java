package unix;

import java.io.IOException;
import java.net.ServerSocket;

import org.testng.Assert;
import org.testng.annotations.Test;

public class testLinksTest {

	@Test
	public void refusedConnectionIsNoLink() throws IOException {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();	//free a port where nothing listens
		}
		Assert.assertFalse(new testLinks().linkExists("http://localhost:" + port + "/"));
	}
}
