/*
 * Persistent bank customer that owns its accounts and moves money between two of them. The named
 * queries look a client up by id, by either name field or by login and password pair, and delete
 * one or all clients. The accounts list is loaded eagerly and every entity manager operation
 * cascades to the accounts through a CLIENT_ID column. A transfer works only on accounts already
 * in that list, so the caller must hold a client whose accounts are loaded.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

import org.eclipse.persistence.annotations.CascadeOnDelete;

@Entity
@NamedQueries({
    @NamedQuery(name = "Client.findAll", query = "SELECT c FROM Client c"),
    @NamedQuery(name = "Client.findByID", query = "SELECT c FROM Client c WHERE c.id = :id"),
    @NamedQuery(name = "Client.find", query = "SELECT c FROM Client c WHERE c.nom = :param OR c.prenom = :param"),
    @NamedQuery(name = "Client.findByPassword", query = "SELECT c FROM Client c WHERE c.login = :log AND c.password = :psw"),
    @NamedQuery(name = "Client.delete", query = "DELETE FROM Client c WHERE c.id = :id"),
    @NamedQuery(name = "Client.deleteAll", query = "DELETE FROM Client c")})
public class Client implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
    private String nom, prenom, login, password;
    private double solde;
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "CLIENT_ID")
    @CascadeOnDelete
    private List<CompteBancaire> comptes = new ArrayList<>();

    public Client() {
    }

    public Client(String nom, String prenom, double solde, String login, String password) {
        this.nom = nom;
        this.prenom = prenom;
        this.solde = solde;
        this.login = login;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public List<CompteBancaire> getComptes() {
        return comptes;
    }

    // Returns one of three status strings rather than throwing. The method writes nothing to the
    // database itself; the new balances are stored only if the caller has this client managed or
    // merges it.
    public String transferer(Long creditID, Long debitID, Double montant) {
        CompteBancaire credit = null, debit = null;
        for (CompteBancaire compte : comptes) {
            if (compte.getId().equals(creditID)) {
                credit = compte;
            }
            if (compte.getId().equals(debitID)) {
                debit = compte;
            }
        }
        if (credit == null || debit == null) {
            return "Compte inconnu";
        }
        // An amount equal to the balance is allowed: with a balance of 100, a transfer of 100
        // passes and 100.01 is refused.
        if (debit.getSolde() < montant) {
            return "Solde insuffisant";
        }
        // The negated amount is passed to the debit side, so each history records a signed amount,
        // -30 on one account and +30 on the other.
        debit.operation("Debit", -montant);
        credit.operation("Credit", montant);
        return "Transfert effectue";
    }
}
