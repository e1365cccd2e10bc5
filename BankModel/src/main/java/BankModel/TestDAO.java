/*
 * Fills the database with test clients, accounts and transfers read from text files in the DONNEES
 * directory. creerComptesTest first adds clients, then reloads all stored clients. For each one it
 * adds a random number of accounts, then random transfers between that client's accounts. Failures
 * are printed to standard output rather than thrown, so a run can stop partway with no error
 * reported to the caller.
 */
package BankModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 *
 * @this this class is composed of all the test transactions methods
 */
@Stateless
@LocalBean
public class TestDAO {

    /**
     * Read from the BankModel.donnees system property and joined directly to file names, so the
     * value must end with a path separator.
     */
    private static final String DONNEES = System.getProperty("BankModel.donnees", "D:\\Data\\");

    @EJB
    private AdminDAO dao;

    @PersistenceContext(unitName = "iChaibTP3-ejbPU")
    private EntityManager em;

    public void creerComptesTest() {
        try {
            ajoutClients();
            // Clients are reloaded through the query so that each has its stored id before
            // accounts are added.
            Iterator<Client> iter = dao.getClient().iterator();
            Client c;
            while (iter.hasNext()) {
                c = iter.next();
                ajoutComptes(c);
                ajoutCompteOperations(c);
            }
        } catch (Exception e) {
            // An exception here, such as a bad balance line from ajoutComptes, ends the loop and
            // skips the remaining clients.
            System.out.println("Creation Compte : " + e.getMessage());
        }
        
    }

    /**
     * FileReader throws FileNotFoundException before the Scanner exists. Once it exists, finally
     * closes it even if reading fails.
     */
    private List<String> GetQueryFromFile(String filename) throws FileNotFoundException {
        List<String> list = new ArrayList<>();

        File file = new File(filename);
        Scanner scanner = new Scanner(new FileReader(file));

        try {
            while (scanner.hasNextLine()) {
                list.add(scanner.nextLine());
            }
        } finally {
            scanner.close();
        }

        return list;
    }

    /**
     * Runs five transfers per account. Each picks a random index into the same client's accounts,
     * which may be the account itself, and a whole amount from 0 to 9999. With 3 accounts that
     * makes 15 transfers. The string Transferer returns is ignored.
     */
    private void ajoutCompteOperations(Client clt) {
        try {
            List<CompteBancaire> comptes = dao.Consulter(clt);
            int i = 0;
            Double mt = 0.0;
            Random randomGenerator = new Random();
            Random montantGenerator = new Random();
            for (CompteBancaire compte : comptes) {
                for (int j = 0; j < 5; j++) { // 5 operations per compte
                    i = randomGenerator.nextInt(comptes.size());
                    mt = (double) montantGenerator.nextInt(10000);

                    dao.Transferer(clt, compte.getId(), comptes.get(i).getId(), mt);
                }
            }
        } catch (Exception e) {
            // The first failing transfer ends every transfer still to come for this client.
            System.out.println("Note : " + e.getMessage());
        }
    }

    private void ajoutComptes(Client clt) {
        try {
            List<String> soldes = GetQueryFromFile(DONNEES + "soldes.txt");
            List<String> types = GetQueryFromFile(DONNEES + "types.txt");

            Random r = new Random();
            int n = r.nextInt(6);

            for (int i = 0; i < n; i++) {
                dao.addCompte(clt, Double.parseDouble(soldes.get(i)), types.get(i));
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void ajoutClients() throws FileNotFoundException {
        List<String> noms = GetQueryFromFile(DONNEES + "Noms.txt");
        List<String> prenoms = GetQueryFromFile(DONNEES + "prenoms.txt");
        List<String> soldes = GetQueryFromFile(DONNEES + "soldes.txt");
        // Logins reuse the names file, and passwords reuse the first-names file.
        List<String> logins = GetQueryFromFile(DONNEES + "Noms.txt");
        List<String> passwords = GetQueryFromFile(DONNEES + "prenoms.txt");

        try {
            // Uses indices 1 to 99, so every file needs at least 100 lines. A shorter file throws,
            // which stops the loop and leaves the clients added so far.
            for (int i = 1; i < 100; i++) {  // adding 99 clients, skipping the first line
                dao.setClient(noms.get(i), prenoms.get(i), Double.parseDouble(soldes.get(i)), logins.get(i), passwords.get(i));
            }
        } catch (Exception ex) {
            System.out.println("Ajout Client : " + ex.getMessage());
        }
    }

    /**
     * Persists the given entity.
     */
    public void persist(Object object) {
        em.persist(object);
    }

}
