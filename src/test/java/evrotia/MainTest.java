/*
 * Checks what Main stores and prints. A one-time setup runs Main's three steps in order and
 * captures what the display step writes to standard output. The tests then open a separate factory
 * for the same persistence unit and evict its shared cache before each read, so results come from
 * the database. Stored projects, roles and employees and the printed sections are compared with
 * fixed expectations.
 */
package evrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.BeforeClass;
import org.junit.Test;

/*
 * Runs the three steps of Main once for the class, as Main.main does, and reads back what they
 * stored after the shared cache is evicted.
 */
public class MainTest {
	private static EntityManagerFactory eMF;
	private static String ausgabe;

	@BeforeClass
	public static void programmAusfuehren() {
		Main jpa = new Main();
		jpa.datenAnlegen();
		jpa.mitarbeiterZuordnen();
		// System.out is swapped only while anzeigen runs and is restored in finally, so a failing
		// display cannot leave later output in the buffer.
		PrintStream alt = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true));
		try {
			jpa.anzeigen();
		} finally {
			System.setOut(alt);
		}
		ausgabe = puffer.toString();
		eMF = Persistence.createEntityManagerFactory("JPA20Beispiel3PU");
	}

	/**
	 * Each call clears the factory-wide cache and opens a new EntityManager, so entities are
	 * loaded from the database, not from objects cached earlier.
	 */
	private static EntityManager ausDatenbank() {
		eMF.getCache().evictAll();
		return eMF.createEntityManager();
	}

	private static Set<String> menge(String... namen) {
		return new HashSet<String>(Arrays.asList(namen));
	}

	@Test
	public void datenAnlegenSpeichertProjekteMitIhrenAuftraegen() {
		Map<String, Set<String>> projekte = new HashMap<String, Set<String>>();
		for (Object o : ausDatenbank().createQuery("SELECT p FROM Projekt p").getResultList()) {
			Projekt p = (Projekt) o;
			Set<String> titel = new HashSet<String>();
			for (Projektauftrag pa : p.getAuftraege())
				titel.add(pa.getTitel());
			// Requires exactly three orders per project, because the set of titles alone would
			// hide duplicates.
			assertEquals(3, p.getAuftraege().size());
			projekte.put(p.getName(), titel);
		}
		Set<String> auftraege = menge("Analyse", "Modell", "Design");
		Map<String, Set<String>> erwartet = new HashMap<String, Set<String>>();
		for (String name : menge("Hotel", "Noten", "Belegung"))
			erwartet.put(name, auftraege);
		assertEquals(erwartet, projekte);
	}

	@Test
	public void mitarbeiterZuordnenFolgtDerNamenslaenge() {
		EntityManager em = ausDatenbank();
		Map<String, Set<String>> rollen = new HashMap<String, Set<String>>();
		for (Object o : em.createQuery("SELECT r FROM Rolle r").getResultList()) {
			Rolle r = (Rolle) o;
			Set<String> namen = new HashSet<String>();
			for (Mitarbeiter m : r.getMitarbeiter())
				namen.add(m.getName());
			// Equal sizes show that no name appears twice in a role's list.
			assertEquals(r.getMitarbeiter().size(), namen.size());
			rollen.put(r.getName(), namen);
		}
		assertEquals(menge("Aische"), rollen.get("OOAD"));
		assertEquals(menge("Egon", "Aische"), rollen.get("SVN"));
		assertEquals(menge("Egon", "Aische", "Urs"), rollen.get("QS"));

		Map<String, Set<String>> mitarbeiter = new HashMap<String, Set<String>>();
		for (Object o : em.createQuery("SELECT m FROM Mitarbeiter m").getResultList()) {
			Mitarbeiter m = (Mitarbeiter) o;
			Set<String> namen = new HashSet<String>();
			for (Rolle r : m.getRollen())
				namen.add(r.getName());
			mitarbeiter.put(m.getName(), namen);
		}
		assertEquals(menge("SVN", "QS"), mitarbeiter.get("Egon"));
		assertEquals(menge("OOAD", "SVN", "QS"), mitarbeiter.get("Aische"));
		assertEquals(menge("QS"), mitarbeiter.get("Urs"));
	}

	@Test
	public void anzeigenListetJedeEntitaetUnterIhremKopf() {
		// Splitting on the four heading lines gives the empty text before the first heading plus
		// one part per heading, so five parts: Mitarbeiter in teile[1], Projektauftrag in
		// teile[2], Projekt in teile[3], Rolle in teile[4].
		String[] teile = ausgabe.split("(?m)^(Mitarbeiter|Projektauftrag|Projekt|Rolle)\\R");
		assertEquals(5, teile.length);
		for (String name : menge("Egon", "Aische", "Urs"))
			assertTrue(teile[1].contains(": " + name + " Auftraege=[ ]"));
		for (String titel : menge("Analyse", "Modell", "Design"))
			assertEquals(3, teile[2].split("Aufgabe " + titel + " ", -1).length - 1);
		for (String name : menge("Hotel", "Noten", "Belegung"))
			assertTrue(teile[3].contains("Projekt " + name + " ("));
		assertTrue(teile[4].contains(": OOAD [ Aische ]"));
		assertTrue(teile[4].matches("(?s).*: SVN \\[ (Egon Aische|Aische Egon) \\].*"));
		assertTrue(teile[4].contains(": QS [ "));
	}
}
