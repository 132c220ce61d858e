/*
 * Runs the Kaq test class from a main method through a TestNG instance built in code.
 */
package unix;

import org.testng.TestListenerAdapter;
import org.testng.TestNG;

public class KAQ_Testng {

	public static void main(String[] args) {

		TestListenerAdapter tla= new TestListenerAdapter();
		TestNG tng= new TestNG();
		tng.setTestClasses(new Class[] { Kaq.class});
		tng.run();

	}

}
