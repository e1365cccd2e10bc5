/*
 * Singleton created at deployment. Once its beans are injected it calls setAdmin and then
 * creerComptesTest, in that order.
 */
package PelvaRia;

import BankModel.AdminDAO;
import BankModel.TestDAO;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;

@Singleton
@Startup
public class Demarrage {
    @EJB private AdminDAO admin;
    @EJB private TestDAO test;

    @PostConstruct
    public void initialiser() {
        admin.setAdmin();
        test.creerComptesTest();
    }
}
