/*
 * JPA entity for an employee with a generated key minr and a version for optimistic locking. Both
 * collections are the inverse side: auftraege is mapped by Projektauftrag.bearbeiter and rollen by
 * Rolle.mitarbeiter, so adding to them alone writes nothing and the owning side must be set too.
 * Persist and merge cascade from an employee to its orders and roles.
 */
package evrotia;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Version;

@Entity
public class Mitarbeiter implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private int minr;
	private String name;
	@OneToMany(mappedBy = "bearbeiter", cascade = {CascadeType.PERSIST,
			CascadeType.MERGE })
	private Set<Projektauftrag> auftraege = new HashSet<Projektauftrag>();
	@ManyToMany(mappedBy = "mitarbeiter", cascade = { CascadeType.PERSIST,
			CascadeType.MERGE })
	private Set<Rolle> rollen = new HashSet<Rolle>();
	@Version
	private int version;

	/**
	 * Only updates this side; call setBearbeiter on the order as well for the link to be stored.
	 */
	public void auftragHinzu(Projektauftrag pa) {
		this.getAuftraege().add(pa);
	}

	public void rolleHinzu(Rolle r) {
		this.getRollen().add(r);
	}

	public Mitarbeiter() {
	}

	public Mitarbeiter(String name) {
		this.name = name;
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Set<Rolle> getRollen() {
		return rollen;
	}

	public void setRollen(Set<Rolle> rollen) {
		this.rollen = rollen;
	}

	public Set<Projektauftrag> getAuftraege() {
		return auftraege;
	}

	public void setAuftraege(Set<Projektauftrag> auftraege) {
		this.auftraege = auftraege;
	}

	public int getMinr() {
		return minr;
	}

	public void setMinr(int id) {
		this.minr = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int hashCode() {
		// Equality and hash use only minr, so all instances still holding the default 0 before an
		// id is generated count as equal.
		return minr;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Mitarbeiter)) {
			return false;
		}
		Mitarbeiter other = (Mitarbeiter) object;
		if (this.minr != other.minr)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints order titles and role names, not whole objects, so printing never recurses back
		// into this employee.
		StringBuffer ergebnis = new StringBuffer(minr + ": " + name
				+ " Auftraege=[ ");
		for (Projektauftrag a : auftraege)
			ergebnis.append(a.getTitel() + " ");
		ergebnis.append("]\n   Rollen=[ ");
		for (Rolle r : rollen)
			ergebnis.append(r.getName() + " ");
		ergebnis.append("]");
		return ergebnis.toString();
	}

}
