/*
 * Stateless bean that reads accounts through the container-injected entity manager: one query
 * lists every account, and a primary key lookup returns a single one.
 */
package BankModel;

import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@LocalBean
public class GestionnaireDeCompteBancaire {

    @PersistenceContext(unitName = "iChaibTP3-ejbPU")
    private EntityManager em;

    public List<CompteBancaire> getAccounts() {
        return em.createQuery("SELECT c FROM CompteBancaire c").getResultList();
    }

    public CompteBancaire getAccount(long id) {
        // em.find returns null when no account has this id.
        return em.find(CompteBancaire.class, id);
    }
}
