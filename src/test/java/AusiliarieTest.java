/*
 * Checks padding and fraction truncation in converti, so .12345 becomes .123, and durata across an
 * hour: 3602 minus 3599.5 gives 2.5.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AusiliarieTest {
	@Test
	public void regole() {
		assertEquals("00:01:05.500", Ausiliarie.converti("0:1:5.5"));
		assertEquals("00:00:01.500", Ausiliarie.converti("00:00:01.500"));
		assertEquals("01:02:05.000", Ausiliarie.converti("1:2:5"));
		assertEquals("00:00:08.123", Ausiliarie.converti("00:00:08.12345"));
		assertEquals(3.0, Ausiliarie.durata("00:00:01.500".split(":"), "00:00:04.500".split(":")), 0);
		assertEquals(2.5, Ausiliarie.durata("00:59:59.5".split(":"), "01:00:02".split(":")), 0);
	}
}
