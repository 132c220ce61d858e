/*
 * Runs the InboundroamingUnix test class through a programmatic TestNG run.
 */
package unix;

import org.testng.TestNG;

public class IBRUnix_Testng {

	public static void main(String[] args) {
		
		TestNG tng= new TestNG();
		tng.setTestClasses(new Class[] { InboundroamingUnix.class});
		tng.run();

	}

}
