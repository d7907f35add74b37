/*
 * Turns silencedetect output into the cut list for ApriFile. The first argument holds five
 * comma-separated fields: file name, tolerance, result folder, preset and mode. Each silence_end
 * (minus the tolerance) and the following silence_start (plus the tolerance) become one
 * "end-start" line in splitter.txt, marking a stretch of sound. Mode "durata" only shows an
 * estimated length; any other mode starts an ApriFile thread on that list.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

public class Txt2Splitter {
	public static String nome = "a.mp4";
	public static double tollerance = 0.5;
	public static String download_path = "C:/Navigator/Zaltro/silencer/";
	public static String preset = "";
	public static String mode = "";

	public static void main(String args[]) throws IOException, InterruptedException {
		// ris.txt è l'output originale del silencedetect
		String data = args[0];
		nome = data.split(",")[0];
		tollerance = Double.parseDouble(data.split(",")[1]);
		download_path = data.split(",")[2];
		preset = data.split(",")[3];
		mode = data.split(",")[4];
		PrintWriter aux = new PrintWriter(download_path + "/splitter.txt");
		BufferedReader in = new BufferedReader(new FileReader(download_path + "/ris.txt"));
		String line = in.readLine();
		String start = "";
		String end = "";
		// The first line of ris.txt is skipped before the loop.
		line = in.readLine();
		while (line != null) {
			// le righe di interesse sono tutte e solamente quelle
			// con silence_start: e silence_end:
			if (line.contains("silence_start: ")) {
				start = line.split(" ")[4];
				// A silence starting at 0 writes nothing, so the first line opens at its
				// silence_end.
				if (start.contentEquals("0")) {
					line = in.readLine();
					continue;
				}
				// For example, 75.3 with tolerance 0.5 gives 75.8, so s is 75 and the line ends
				// with 00:01:15.8.
				start = Double.toString(Double.parseDouble(start) + tollerance);
				int s = Integer.parseInt(start.split("\\.")[0]);
				int ore = s / 3600;
				int minuti = (s - 3600 * ore) / 60;
				int secondi = (s - 3600 * ore - minuti * 60);

				aux.println(addZero(ore) + ":" + addZero(minuti) + ":" + addZero(secondi) + "."
						+ mantissa(start.split("\\.")[1]));
				aux.flush();
			}
			if (line.contains("silence_end: ")) {
				end = line.split(" ")[4];
				end = Double.toString(Double.parseDouble(end) - tollerance);
				int s = Integer.parseInt(end.split("\\.")[0]);
				int ore = s / 3600;
				int minuti = (s - 3600 * ore) / 60;
				int secondi = (s - 3600 * ore - minuti * 60);
				// Written without a newline, so the next silence_start completes the same line.
				aux.print(addZero(ore) + ":" + addZero(minuti) + ":" + addZero(secondi) + "."
						+ mantissa(end.split("\\.")[1]) + "-");
				aux.flush();
			}
			line = in.readLine();
		}
		in.close();
		aux.close();
		if (mode.contentEquals("durata")) {
			SoloDurata tmp = new SoloDurata();
			tmp.run();
			int s = Integer.parseInt(tmp.ris.split("\\.")[0]);
			int ore = s / 3600;
			int minuti = (s - 3600 * ore) / 60;
			int secondi = (s - 3600 * ore - minuti * 60);
			String durata = addZero(ore) + ":" + addZero(minuti) + ":" + addZero(secondi) + "."
					+ mantissa(tmp.ris.split("\\.")[1]);
			JOptionPane.showConfirmDialog(null, "Lo stream originale verr\u00e0 ridotto a circa:\n" + durata);
		} else {
			new Thread(new ApriFile(download_path + "/splitter.txt", mode, download_path, nome, preset)).start();
		}
	}

	/**
	 * Pads to two digits, e.g. 5 becomes "05".
	 */
	public static String addZero(int num) {
		if (num < 10) {
			return "0" + num;
		}
		return Integer.toString(num);
	}

	/**
	 * Keeps at most three fraction digits, e.g. "123456" becomes "123".
	 */
	public static String mantissa(String num) {
		if (num.length() > 3) {
			return num.substring(0, 3);
		}
		return num;
	}
}
