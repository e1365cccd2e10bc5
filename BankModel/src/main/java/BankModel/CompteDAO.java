/*
 * Builds an account from a balance and a type without persisting it.
 */
package BankModel;

public class CompteDAO {

    public CompteBancaire setCompte(double solde, String type) {
        return new CompteBancaire(solde, type);
    }
}
