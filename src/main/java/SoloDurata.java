import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// somma la durata degli intervalli di splitter.txt senza tagliare nulla
public class SoloDurata implements Runnable {
	public String ris;

	@Override
	public void run() {
		double totale = 0;
		try (BufferedReader in = new BufferedReader(new FileReader(Txt2Splitter.download_path + "/splitter.txt"))) {
			String line = in.readLine();
			while (line != null) {
				String riga = line.split(" ")[0].replace("ï»¿", "");
				// un primo tempo da solo chiude il tratto che parte da zero
				String[] intervallo = (riga.contains("-") ? riga : "00:00:00.0-" + riga).split("-");
				// una riga senza fine (l'ultima) non conta
				if (intervallo.length > 1) {
					totale += Ausiliarie.durata(intervallo[0].split(":"), intervallo[1].split(":"));
				}
				line = in.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		ris = String.valueOf(totale);
	}
}
