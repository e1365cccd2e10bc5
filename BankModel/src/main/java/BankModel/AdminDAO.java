/*
 * Stateless local EJB that reads and writes Client entities through a container-managed
 * EntityManager, mostly via named queries, and manages each client's list of CompteBancaire
 * accounts. New clients are built with one "Courant" account holding the opening balance and then
 * persisted. Extra accounts are appended to the client's list and pushed back with merge.
 * Transfers reload the client by id and hand the work to that client's own transferer method.
 */
package BankModel;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 *
 * @description Gerer l'acces a la DB des clients
 */
@Stateless
@LocalBean
public class AdminDAO {

    @PersistenceContext(unitName = "iChaibTP3-ejbPU")
    private EntityManager em;

    public void persist(Client object) {
        em.persist(object);
    }

    public Client getClient(long id) {
        Query q = em.createNamedQuery("Client.findByID");
        q.setParameter("id", id);
        // getSingleResult throws NoResultException when no client matches and
        // NonUniqueResultException when several do, so callers must expect either.
        return (Client) q.getSingleResult();
    }

    public List<Client> getClient() {
        Query q = em.createNamedQuery("Client.findAll");
        return q.getResultList();
    }

    public List<Client> getClient(String param) {
        Query q = em.createNamedQuery("Client.find");
        q.setParameter("param", param);
        return q.getResultList();
    }

    public List<CompteBancaire> Consulter(Client c) {
        return c.getComptes();
    }

    /**
     * Loads the client by id, so an unknown id fails inside getClient. The type match is exact and
     * case-sensitive. The result is a new list, empty when no account matches.
     */
    public List<CompteBancaire> Consulter(long clientID, String type) {
        Client c = this.getClient(clientID);
        List<CompteBancaire> list = new ArrayList<>();
        for (CompteBancaire cpt : c.getComptes()) {
            if (cpt.getType().equals(type)) {
                list.add(cpt);
            }
        }
        return list;
    }

    public String Transferer(Client c, Long creditID, Long debitID, Double montant) {
        // Reloading by id makes the transfer act on the managed copy rather than on the instance
        // the caller holds.
        return getClient(c.getId()).transferer(creditID, debitID, montant);
    }

    public void addCompte(Client client, double solde, String type) {
        CompteBancaire compte = new CompteDAO().setCompte(solde, type);
        client.getComptes().add(compte);
        // The managed copy that merge returns is not kept, so the caller's instance is not made
        // managed.
        refresh(client);
    }

    private void refresh(Client client) {
        em.merge(client);
    }

    public void setClient(String nom, String prenom, double solde, String login, String password) {
        Client c = new Client(nom, prenom, solde, login, password);
        CompteBancaire compte = new CompteDAO().setCompte(solde, "Courant");
        c.getComptes().add(compte);
        persist(c);
    }

    /**
     * Bulk deletes run straight against the database and skip entities already loaded in the
     * persistence context.
     */
    void deleteClient() {
        Query q = em.createNamedQuery("Client.deleteAll");
        q.executeUpdate();
    }

    public void deleteClient(long id) {
        Query q = em.createNamedQuery("Client.delete");
        q.setParameter("id", id);
        q.executeUpdate();
    }

    public Client getClient(String login, String password) {
        Query q = em.createNamedQuery("Client.findByPassword");
        q.setParameter("log", login);
        q.setParameter("psw", password);
        return (Client) q.getSingleResult();
    }

    public void setAdmin() {
        // Goes through setClient, so the admin also gets a "Courant" account with balance 0.0.
        setClient("MARTIN", "paul", 0.0, "admin", "admin");
    }
}
