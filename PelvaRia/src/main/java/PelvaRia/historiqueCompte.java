/*
 * Shows the operation history of a single account. It parses the "compte" parameter as an account
 * id and checks that the session's client holds an account with that id. It then loads the account
 * through the EJB and forwards its operations, with their count, to afficheHistoriqueCompte.jsp. A
 * request with no client in the session, or for an account the client does not hold, is forwarded
 * to index.jsp instead.
 */
package PelvaRia;

import BankModel.Client;
import BankModel.CompteBancaire;
import BankModel.GestionnaireDeCompteBancaire;
import BankModel.OperationBancaire;

import java.io.IOException;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "historiqueCompte", urlPatterns = {"/historiqueCompte"})
public class historiqueCompte extends HttpServlet {
    @EJB  private GestionnaireDeCompteBancaire handler;
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        handler.getAccounts();
        String param = request.getParameter("compte");
        // A missing or non-numeric parameter throws NumberFormatException, which is not caught
        // here and leaves the method.
        Long id = Long.parseLong(param);
        Client client = (Client) request.getSession(true).getAttribute("client");
        // Long.equals compares by value, so an id of 5 matches an account whose getId() returns
        // 5L.
        if (client == null || client.getComptes().stream().noneMatch(c -> c.getId().equals(id))) {
            request.getRequestDispatcher("index.jsp").forward(request, response);
            // Returning after the forward stops the method from loading the account and forwarding
            // a second time.
            return;
        }
        CompteBancaire compte = handler.getAccount(id);
        request.setAttribute("id", id);
        List<OperationBancaire> operations = compte.getOperations();
        request.setAttribute("operations", operations);
        // taille is the list size, for example 0 when the account has no operations.
        request.setAttribute("taille", operations.size());
        RequestDispatcher dp = request.getRequestDispatcher("afficheHistoriqueCompte.jsp");
        dp.forward(request, response);
    }
    
    
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }
    
        @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }
    
    @Override
    public String getServletInfo() {
        return "Short description";
    }
}
