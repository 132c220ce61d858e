/*
 * Runs the UHSUnix test class through a programmatic TestNG run.
 */
package unix;

import org.testng.TestNG;

public class UHSUnix_Testng {

	public static void main(String[] args) {
		
		TestNG tng= new TestNG();
		tng.setTestClasses(new Class[] { UHSUnix.class});
		tng.run();

	}

}
