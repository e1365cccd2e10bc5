/*
 * Integration tests that start an embedded EJB container and drive the admin bean and the account
 * manager through JNDI. Each test creates its own client under a distinct name through
 * nouveauClient, so tests avoid sharing records, though the container and database last for the
 * whole class. The checks cover login, lookups, opening an account, the three transfer outcomes,
 * cascade deletion and the test data loader.
 */
package BankModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdminDAOTest {

    private static Context ctx;
    private static AdminDAO dao;
    private static GestionnaireDeCompteBancaire gestionnaire;

    @BeforeClass
    public static void demarrer() throws Exception {
        // Set before the container is created so it is already in place at startup.
        System.setProperty("BankModel.donnees", "data/");
        ctx = EJBContainer.createEJBContainer().getContext();
        dao = (AdminDAO) ctx.lookup("java:global/BankModel/AdminDAO");
        gestionnaire = (GestionnaireDeCompteBancaire) ctx.lookup("java:global/BankModel/GestionnaireDeCompteBancaire");
    }

    /**
     * Uses the name as the login too and a fixed password, then logs in to get the stored client
     * with its generated id.
     */
    private Client nouveauClient(String nom, double solde) {
        dao.setClient(nom, "jean", solde, nom, "secret");
        return dao.getClient(nom, "secret");
    }

    @Test
    public void authentification() {
        Client c = nouveauClient("AUTH", 100);
        // A new client is expected to come with a first account of type Courant.
        assertEquals("Courant", c.getComptes().get(0).getType());
        try {
            // A wrong password must surface as an EJBException; reaching fail means the login was
            // accepted.
            dao.getClient("AUTH", "faux");
            fail();
        } catch (EJBException e) {
        }
    }

    @Test
    public void recherche() {
        Long id = nouveauClient("RECHERCHE", 0).getId();
        assertEquals(id, dao.getClient(id).getId());
        assertEquals(id, dao.getClient("RECHERCHE").get(0).getId());
        assertFalse(dao.getClient().isEmpty());
    }

    @Test
    public void ouvertureCompte() {
        Client c = nouveauClient("OUVERTURE", 10);
        dao.addCompte(c, 50, "Epargne");
        assertEquals(50, dao.Consulter(c.getId(), "Epargne").get(0).getSolde(), 0);
    }

    @Test
    public void transfert() {
        Client c = nouveauClient("TRANSFERT", 100);
        dao.addCompte(c, 0, "Epargne");
        // Reloaded so the second account, added by the bean, appears in this copy's account list.
        c = dao.getClient(c.getId());
        Long courant = c.getComptes().get(0).getId(), epargne = c.getComptes().get(1).getId();
        // The later balance checks show that epargne is credited here: 30 moves out of the current
        // account holding 100, leaving 70 and 30.
        assertEquals("Transfert effectue", dao.Transferer(c, epargne, courant, 30.0));
        // -1 matches no account, so no balance is checked or changed.
        assertEquals("Compte inconnu", dao.Transferer(c, epargne, -1L, 1.0));
        // Asks for 31 from the savings account, which now holds only 30.
        assertEquals("Solde insuffisant", dao.Transferer(c, courant, epargne, 31.0));
        assertEquals(70, gestionnaire.getAccount(courant).getSolde(), 0);
        assertEquals(30, gestionnaire.getAccount(epargne).getOperations().get(0).getMontant(), 0);
    }

    @Test
    public void suppression() {
        Client c = nouveauClient("SUPPRESSION", 5);
        // Counted before deletion: the new client should own exactly one account, removed with it
        // by the cascade.
        int comptes = gestionnaire.getAccounts().size();
        dao.deleteClient(c.getId());
        assertEquals(0, dao.getClient("SUPPRESSION").size());
        assertEquals(comptes - 1, gestionnaire.getAccounts().size());
    }

    @Test
    public void creerComptesTest() throws Exception {
        int clients = dao.getClient().size();
        ((TestDAO) ctx.lookup("java:global/BankModel/TestDAO")).creerComptesTest();
        // The loader is expected to add exactly 99 clients, and the client looked up here must
        // already have operations on its first account.
        assertEquals(clients + 99, dao.getClient().size());
        assertFalse(dao.getClient("MARTIN", "Anne").getComptes().get(0).getOperations().isEmpty());
    }
}
