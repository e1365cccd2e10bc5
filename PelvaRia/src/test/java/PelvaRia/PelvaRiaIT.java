/*
 * HTTP tests against the application deployed on localhost port 8080. They post form data and
 * check the returned HTML. A shared cookie manager keeps the session cookie between calls, so the
 * servlets see each login. The tests cover a wrong and a right password, a transfer with its
 * history entries and new balance, and a non-numeric amount.
 */
package PelvaRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PelvaRiaIT {

    static {
        // Installed once for the class so every URLConnection sends back the session cookie from
        // the last login.
        CookieHandler.setDefault(new CookieManager());
    }

    private static String envoyer(String page, String parametres) throws IOException {
        URLConnection c = new URL("http://localhost:8080/PelvaRia/" + page).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(parametres.getBytes());
        // The \\A delimiter makes next() return the whole response body as one token.
        return new Scanner(c.getInputStream()).useDelimiter("\\A").next();
    }

    private static List<String> comptes(String connexion) throws IOException {
        List<String> comptes = new ArrayList<>();
        // Each table row adds its numeric first cell, used as an account id, and its third cell,
        // used as a balance, so the list alternates id and balance.
        Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>[^<]*</td><td>([^<]+)<").matcher(envoyer("ConnexionServlet", connexion));
        while (m.find()) {
            comptes.add(m.group(1));
            comptes.add(m.group(2));
        }
        return comptes;
    }

    @Test
    public void connexion() throws IOException {
        assertTrue(envoyer("ConnexionServlet", "login=admin&password=faux").contains("incorrect"));
        assertTrue(envoyer("ConnexionServlet", "login=admin&password=admin").contains("Transferer"));
    }

    @Test
    public void transfertEtHistorique() throws IOException {
        String autre = comptes("login=admin&password=admin").get(0);
        String connexion = "";
        List<String> comptes = new ArrayList<>();
        // Tries the words in turn, starting at the second one, until a login returns at least two
        // accounts, which is four list entries.
        for (int i = 1; comptes.size() < 4; i++) {
            connexion = "login=ROUX&password=" + "Paul Anne Jean Marc Lea Emma Hugo Ines Luc Zoe".split(" ")[i];
            comptes = comptes(connexion);
        }
        assertTrue(envoyer("CompteServlet", "crediteur=" + comptes.get(0) + "&debiteur=" + comptes.get(2) + "&montant=1").contains("Transfert effectue"));
        assertTrue(envoyer("historiqueCompte", "compte=" + comptes.get(0)).contains("Credit</td><td>1.0<"));
        assertTrue(envoyer("historiqueCompte", "compte=" + comptes.get(2)).contains("Debit</td><td>-1.0<"));
        // Asking for an account seen under the admin login, while the session belongs to another
        // client, is expected to return a page containing Connexion.
        assertTrue(envoyer("historiqueCompte", "compte=" + autre).contains("Connexion"));
        // The first account's balance must have risen by exactly the transferred 1.
        assertEquals(Double.parseDouble(comptes.get(1)) + 1, Double.parseDouble(comptes(connexion).get(1)), 0);
    }

    @Test
    public void montantInvalide() throws IOException {
        // A non-numeric amount must give an error page, not a transfer.
        assertTrue(envoyer("CompteServlet", "crediteur=1&debiteur=2&montant=abc").contains("Operation Impossible"));
    }
}
