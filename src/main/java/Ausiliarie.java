public class Ausiliarie {

	/**
	 * Writes a time h:m:s or h:m:s.f as hh:mm:ss.fff, so "0:1:5.5" gives "00:01:05.500".
	 */
	public static String converti(String tempo) {
		String[] parti = tempo.split(":");
		String[] secondi = parti[2].split("\\.");
		String frazione = secondi.length > 1 ? secondi[1] : "";
		return Txt2Splitter.addZero(Integer.parseInt(parti[0])) + ":" + Txt2Splitter.addZero(Integer.parseInt(parti[1]))
				+ ":" + Txt2Splitter.addZero(Integer.parseInt(secondi[0])) + "." + Txt2Splitter.mantissa(frazione + "000");
	}

	/**
	 * Seconds from inizio to fine, each split on ':' into hours, minutes and seconds.
	 */
	public static double durata(String[] inizio, String[] fine) {
		return secondi(fine) - secondi(inizio);
	}

	private static double secondi(String[] tempo) {
		return Integer.parseInt(tempo[0]) * 3600 + Integer.parseInt(tempo[1]) * 60 + Double.parseDouble(tempo[2]);
	}
}
