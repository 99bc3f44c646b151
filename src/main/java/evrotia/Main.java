/*
 * Seeds and prints a small project database through JPA, using one EntityManagerFactory for unit
 * JPA20Beispiel3PU and one EntityManager shared by all methods. main calls datenAnlegen,
 * mitarbeiterZuordnen and anzeigen in that order, each write in its own transaction, and closes
 * the manager before its factory. anzeigen queries through the same manager, so it prints the
 * managed objects with their in-memory collections.
 */
package evrotia;

import java.util.Collection;
import java.util.Iterator;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

/*
 * Many-to-Many Beziehungen werden auf eine Join-Tabelle abgebildet.
 */
public class Main {
	private EntityManagerFactory eMF = Persistence
			.createEntityManagerFactory("JPA20Beispiel3PU");
	private EntityManager em = eMF.createEntityManager();

	public void datenAnlegen() {
		String[] p = { "Hotel", "Noten", "Belegung" };
		String[] a = { "Analyse", "Modell", "Design" };
		em.getTransaction().begin();
		for (int i = 0; i < p.length; i++) {
			Projekt pr = new Projekt();
			pr.setName(p[i]);
			for (int j = 0; j < a.length; j++) {
				Projektauftrag pa = new Projektauftrag();
				pa.setTitel(a[j]);
				pr.getAuftraege().add(pa);
			}
			// Die Auftraege werden per Cascade mitpersistiert.
			em.persist(pr);
			
			System.out.println(pr);
		}
		em.getTransaction().commit();
	}

	public void mitarbeiterZuordnen() {
		Mitarbeiter[] m = { new Mitarbeiter("Egon"), new Mitarbeiter("Aische"),
				new Mitarbeiter("Urs") };
		em.getTransaction().begin();
		for (int i = 0; i < m.length; i++)
			em.persist(m[i]);
		Rolle[] r = { new Rolle("OOAD", 80), new Rolle("SVN", 60),
				new Rolle("QS", 100) };
		// Mitarbeiter in Rollen aufnehmen.
		for (int i = 0; i < r.length; i++) {
			for (int j = 0; j < m.length; j++) {
				// A role takes an employee only if its name is shorter: OOAD (4) takes Aische (6)
				// but not Egon (4) or Urs (3); SVN (3) takes Egon and Aische; QS (2) takes all
				// three.
				if (r[i].getName().length() < m[j].getName().length()) {
					r[i].mitarbeiterHinzu(m[j]);
					// Rolle owns the join table, so the previous call is what gets stored; this
					// one only keeps Mitarbeiter.rollen in step for printing.
					m[j].rolleHinzu(r[i]);
				}
			}
			em.persist(r[i]);
		}
		em.getTransaction().commit();
	}

	public void anzeigen() {
		String[] entitaeten = { "Mitarbeiter", "Projektauftrag", "Projekt",
				"Rolle" };
		for (int i = 0; i < entitaeten.length; i++) {
			// Dynamische JPQL-Anfragen
			String anfrage = "SELECT o FROM " + entitaeten[i] + " o";
			Query query = em.createQuery(anfrage);
			Collection erg = query.getResultList();
			System.out.println(entitaeten[i]);
			Iterator it = erg.iterator();
			while (it.hasNext())
				System.out.println(it.next());
		}

	}

	public static void main(String[] args) {
		Main jpa = new Main();
		jpa.datenAnlegen();
		jpa.mitarbeiterZuordnen();
		jpa.anzeigen();
		jpa.em.close();
		jpa.eMF.close();
	}

}
