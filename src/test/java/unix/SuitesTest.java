/*
 * Runs the suites end to end against the local site server from stubs/TelcoSite.java, which is
 * started once before all tests and destroyed after them. Each listed suite runs in-process and
 * must pass. The failure cases run a suite in a child JVM inside a temporary folder with generated
 * settings, then check its exit status, its console output and the files it leaves there.
 */
package unix;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.testng.Assert;
import org.testng.TestNG;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

//runs the suites against the stand-in of the Telco sites (stubs/TelcoSite.java)
public class SuitesTest {

	/**
	 * This is the java launcher of the running JDK, so child processes use the same Java as the
	 * tests.
	 */
	static final String JAVA = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
	Process telcoSite;

	@BeforeSuite
	public void startTelcoSite() throws Exception {
		telcoSite = new ProcessBuilder(JAVA, "stubs/TelcoSite.java").inheritIO().start();
		// Polls for up to 300 × 100 ms, about 30 seconds, and returns at the first connection that
		// succeeds.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8444)) {	//the last of its three servers
				return;
			}
			catch (IOException e) {
				Thread.sleep(100);
			}
		}
		Assert.fail("the Telco stand-in did not start");
	}

	@AfterSuite(alwaysRun = true)
	public void stopTelcoSite() {
		telcoSite.destroy();
	}

	@DataProvider
	public Object[][] suites() {
		return new Object[][] { { Kaq.class }, { UHSUnix.class }, { InboundroamingUnix.class }, { DownloadsUnix.class },
				{ SupportUnix.class }, { TarrifsUnix.class }, { VanityUnix.class } };
	}

	@Test(dataProvider = "suites")
	public void suitePasses(Class<?> suite) {
		TestNG tng = new TestNG();
		tng.setTestClasses(new Class[] { suite });
		tng.run();
		// Any nonzero TestNG status, such as one caused by a failed test, fails this case and
		// names the suite.
		Assert.assertEquals(tng.getStatus(), 0, suite.getSimpleName() + " status");
	}

	//runs a suite through TestNG's command line in the folder work, with its settings pointing at url and urlList, and expects it to fail
	static String failingRun(Path work, String suite, String settings, String url, String urlList) throws Exception {
		// The settings go to work/<settings>/configs/Configuration.properties; because the child's
		// working directory is work, the suite's relative settings path finds them there.
		Path configs = Files.createDirectories(work.resolve(settings + "/configs"));
		Files.write(configs.resolve("Configuration.properties"), Arrays.asList("driverPath=/usr/bin/chromedriver",
				"binary_path=" + Paths.get("stubs/chromium").toAbsolutePath(), "url=" + url, "url_list=" + urlList));

		Process run = new ProcessBuilder(JAVA, "-cp", System.getProperty("java.class.path"), "org.testng.TestNG",
				"-testclass", "unix." + suite).directory(work.toFile()).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot stall the child
		// while the parent waits.
		String output = new String(run.getInputStream().readAllBytes());

		Assert.assertNotEquals(run.waitFor(), 0, output);
		return output;
	}

	@Test
	public void failedChecksAreReported() throws Exception {
		Path work = Files.createTempDirectory("telco-watch");
		String url = "http://www6.telco.example/tariffs/";
		String good = "http://localhost:8080/tariffs/";
		String missing = "http://localhost:8080/no-such-page.html";
		// A port that closedPort has just freed refuses the connection, so this entry gets no HTTP
		// status at all.
		String unreachable = "http://localhost:" + testLinksTest.closedPort() + "/";
		Files.write(work.resolve("URL_list.txt"), Arrays.asList(good, missing, unreachable));

		String output = failingRun(work, "DownloadsUnix", "1ZS", url, "URL_list.txt");

		// The screenshot and URL.txt are looked up inside work, because the child ran there.
		Assert.assertTrue(Files.size(work.resolve("checkMainURL.png")) > 0);
		String report = new String(Files.readAllBytes(work.resolve("URL.txt")));
		Assert.assertTrue(report.contains(good + " gave a response code of 200"), report);
		Assert.assertTrue(report.contains(missing + " gave a response code of 404"), report);
		Assert.assertTrue(report.contains(unreachable + " gave Connection error"), report);
		Assert.assertTrue(output.contains("Test checkMainURL failed on " + url), output);
		Assert.assertTrue(output.contains(missing + " gave a response code of 404"), output);	//the listener's link report
	}

	@DataProvider
	public Object[][] linkChecks() {
		return new Object[][] { { "DownloadsUnix", "1ZS", "checkURLStatus" }, { "SupportUnix", "K8S", "checkURL" },
				{ "VanityUnix", "TQS", "checkURL" } };
	}

	@Test(dataProvider = "linkChecks")
	public void missingLinkListFails(String suite, String settings, String linkCheck) throws Exception {
		// Reads the configured URL from the settings folder under the current directory, so only
		// the link list is wrong in the child run.
		String url = new dataProvider.ConfigFileReader(settings + "/configs/Configuration.properties").getApplicationUrl();
		String output = failingRun(Files.createTempDirectory("telco-watch"), suite, settings, url, "no-such-list.txt");

		Assert.assertTrue(output.contains("Test " + linkCheck + " failed on "), output);
	}

	@Test
	public void missingPageIs404() throws IOException {
		Assert.assertEquals(new testLinks().httpResponseCodeViaGet("http://localhost:8080/no-such-page.html"), 404);
	}
}
