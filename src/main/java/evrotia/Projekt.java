/*
 * JPA entity for a project with a generated key and a one-way set of orders, which by JPA default
 * is stored in a join table as no mappedBy or join column is given. Only persist cascades to the
 * orders.
 */
package evrotia;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Projekt implements Serializable {
	@Id
	@GeneratedValue
	private int projektid;
	private String name;
	// Wird das Projekt persistiert, werden seine Auftraege mitpersistiert.
	@OneToMany(cascade = CascadeType.PERSIST)
	private Set<Projektauftrag> auftraege = new HashSet<Projektauftrag>();

	public void projektauftragHinzu(Projektauftrag p) {
		// Projektauftrag has no equals or hashCode, so the set compares by identity and two orders
		// with the same title are both kept.
		auftraege.add(p);
	}

	public Set<Projektauftrag> getAuftraege() {
		return auftraege;
	}

	public void setAuftraege(Set<Projektauftrag> auftraege) {
		this.auftraege = auftraege;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		StringBuffer ergebnis = new StringBuffer("Projekt " + name + " ("
				+ projektid + ") [");
		for (Projektauftrag p : auftraege)
			ergebnis.append(p.getTitel() + " ");
		ergebnis.append("]");
		return ergebnis.toString();
	}
}
