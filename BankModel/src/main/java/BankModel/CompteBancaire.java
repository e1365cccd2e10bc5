/*
 * Persistent account holding a type label, a balance and its own history of operations, loaded
 * eagerly and cascaded through a COMPTE_ID column. Balance changes go only through operation,
 * which keeps the history in step with the balance.
 */
package BankModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import org.eclipse.persistence.annotations.CascadeOnDelete;

@Entity
public class CompteBancaire implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
    private String type;
    private double solde;
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "COMPTE_ID")
    @CascadeOnDelete
    private List<OperationBancaire> operations = new ArrayList<>();

    public CompteBancaire() {
    }

    public CompteBancaire(double solde, String type) {
        this.solde = solde;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public double getSolde() {
        return solde;
    }

    public List<OperationBancaire> getOperations() {
        return operations;
    }

    /**
     * Package-private, so only this package can change the balance. The signed amount is both
     * added and logged: -30 on a balance of 100 leaves 70 and records -30.
     */
    void operation(String libelle, double montant) {
        solde += montant;
        operations.add(new OperationBancaire(libelle, montant));
    }
}
