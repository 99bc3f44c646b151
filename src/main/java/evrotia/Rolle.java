/*
 * JPA entity for a role with a name and a tagessatz, holding the owning side of the many-to-many
 * with Mitarbeiter, which JPA stores in a join table by default. Persist and merge cascade to the
 * listed employees, and the version field supports optimistic locking.
 */
package evrotia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Version;

@Entity
public class Rolle implements Serializable {
	@Id
	@GeneratedValue
	private int rid;
	private String name;
	private int tagessatz;
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
	private List<Mitarbeiter> mitarbeiter = new ArrayList<Mitarbeiter>();
	@Version
	private int version;

	public Rolle() {
	}

	public Rolle(String name, int tagessatz) {
		this();
		this.name = name;
		this.tagessatz = tagessatz;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void mitarbeiterHinzu(Mitarbeiter m) {
		this.getMitarbeiter().add(m);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTagessatz() {
		return tagessatz;
	}

	public void setTagessatz(int tagessatz) {
		this.tagessatz = tagessatz;
	}

	public List<Mitarbeiter> getMitarbeiter() {
		return mitarbeiter;
	}

	public void setMitarbeiter(List<Mitarbeiter> mitarbeiter) {
		this.mitarbeiter = mitarbeiter;
	}

	@Override
	public String toString() {
		// tagessatz is left out of the printed form.
		StringBuffer ergebnis = new StringBuffer(rid + ": " + name + " [ ");
		for (Mitarbeiter m : mitarbeiter)
			ergebnis.append(m.getName() + " ");
		ergebnis.append("]");
		return ergebnis.toString();
	}

}
