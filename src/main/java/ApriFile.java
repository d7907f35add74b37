import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class ApriFile implements Runnable {
	// file con gli intervalli di silenzio
	private String nome;
	// modalità di spltting
	private String mode;
	// cartella in cui risiedono i risultati
	private String percorsofile;
	// nome del file da splittare
	private String nomefile;
	// preset in caso di splitting precisio
	private String preset;

	public ApriFile(String nome, String mode, String percorsofile, String nomefile, String preset) {
		this.nome = nome;
		this.mode = mode;
		this.percorsofile = percorsofile;
		this.nomefile = nomefile;
		this.preset = preset;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		// passiaml ovia il file con gli intervalli di silenzio
		try (FileReader fr = new FileReader(nome); BufferedReader in = new BufferedReader(fr)) {
			String line = in.readLine();
			int burst = 10;
			new File(percorsofile, "UNION_FOLDER").mkdirs();
			while (line != null) {
				System.out.println(line);
				line = line.split(" ")[0];
				// un primo tempo da solo chiude il tratto che parte da zero
				if (!line.contains("-")) {
					line = "00:00:00.0-" + line.replace("ï»¿", "");
				}
				// una riga senza fine (l'ultima) non si taglia
				if (line.split("-").length < 2) {
					line = in.readLine();
					continue;
				}
				String inizio = line.split("-")[0].replace("ï»¿", "");
				// il "sostituisci è necessario se facciamo un parsing utf-8 in
				// modo da eliminare dei segni che lo identificano
				String fine = line.split("-")[1];
				try {
					// comando ffmpeg di ritaglio del tratto nella cartella UNION_FOLDER
					String uscita = percorsofile + "/UNION_FOLDER/" + Ausiliarie.converti(inizio).replace(":", "_")
							+ nomefile.substring(nomefile.lastIndexOf('.'));
					String durata = String.valueOf(Ausiliarie.durata(inizio.split(":"), fine.split(":")));
					String[] command;
					if (mode.contentEquals("rapido")) {
						// Stream copy cuts without re-encoding, while the other branch re-encodes
						// with libx264 and aac.
						command = new String[] { "ffmpeg", "-ss", Ausiliarie.converti(inizio), "-i", nomefile, "-c",
								"copy", "-t", durata, uscita };
					} else {
						command = new String[] { "ffmpeg", "-ss", Ausiliarie.converti(inizio), "-i", nomefile,
								"-preset", preset, "-acodec", "aac", "-vcodec", "libx264", "-t", durata, uscita };
					}
					// creo un istance della classe Process che mi permette di
					// lanciare ffmpeg nella cartella dei risultati
					Process p = new ProcessBuilder(command).directory(new File(percorsofile)).start();

					// Both output pipes are drained on their own threads so ffmpeg never stalls on
					// a full buffer.
					new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
					new Thread(new SyncPipe(p.getInputStream(), System.out)).start();

					// Closing stdin at once gives ffmpeg end of input instead of leaving it
					// waiting.
					PrintWriter stdin = new PrintWriter(p.getOutputStream());
					stdin.close();
					// ogni 10 processi lanciati si attende la fine dell'ultimo
					if (--burst <= 0) {
						// Only every tenth process is waited on and the last ones never are, so
						// the time printed below can end before every cut does.
						p.waitFor();
						burst = 10;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				line = in.readLine();
			}
		} catch (IOException e) {
		}
		long finish = System.currentTimeMillis();
		long timeElapsed = finish - start;
		System.out.println(finish + "\n" + start + "\n" + timeElapsed);
	}

}
