/*
 * Checks that an employee's order list is loaded from the foreign keys the orders carry, not from
 * the Java list built in memory. Three orders are persisted in one transaction, then the shared
 * cache is evicted and a fresh EntityManager reloads the employee, so the collection is read from
 * the database.
 */
package evrotia;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.Test;

/*
 * The entity classes as a caller links them: the orders carry the foreign keys, and
 * Mitarbeiter.auftraege is read back through mappedBy.
 */
public class EntitaetenTest {

	@Test
	public void auftraegeWerdenUeberDenBearbeiterGelesen() {
		EntityManagerFactory eMF = Persistence.createEntityManagerFactory("JPA20Beispiel3PU");
		EntityManager em = eMF.createEntityManager();
		Mitarbeiter m = new Mitarbeiter("Petra");
		Rolle r = new Rolle("Architektur", 90);
		Projektauftrag pa = new Projektauftrag();
		pa.setTitel("Entwurf");
		pa.setBearbeiter(m);
		pa.setRolle(r);
		m.auftragHinzu(pa);
		// Only the owning side is set here.
		Projektauftrag nurBearbeiter = new Projektauftrag();
		nurBearbeiter.setTitel("Review");
		nurBearbeiter.setBearbeiter(m);
		Projektauftrag ohne = new Projektauftrag();
		ohne.setTitel("Test");
		em.getTransaction().begin();
		em.persist(pa);
		em.persist(nurBearbeiter);
		em.persist(ohne);
		em.getTransaction().commit();

		// Without this eviction the factory's shared cache could return the in-memory Mitarbeiter,
		// whose list holds only pa, and Review would be missing.
		eMF.getCache().evictAll();
		EntityManager neu = eMF.createEntityManager();
		Set<String> gelesen = new HashSet<String>();
		for (Projektauftrag a : neu.find(Mitarbeiter.class, m.getMinr()).getAuftraege())
			gelesen.add(a.toString());
		Set<String> erwartet = new HashSet<String>();
		erwartet.add("Aufgabe Entwurf (" + pa.getPaid() + ") durch Petra als Architektur");
		// Review has no role suffix because its Rolle was never set.
		erwartet.add("Aufgabe Review (" + nurBearbeiter.getPaid() + ") durch Petra");
		assertEquals(erwartet, gelesen);
		// An order with neither Bearbeiter nor Rolle prints only its title and id, ending in one
		// space.
		assertEquals("Aufgabe Test (" + ohne.getPaid() + ") ",
				neu.find(Projektauftrag.class, ohne.getPaid()).toString());
	}
}
