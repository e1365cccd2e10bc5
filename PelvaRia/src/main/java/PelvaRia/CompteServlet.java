/*
 * Handles a money transfer form. It reads the "crediteur" and "debiteur" account numbers and the
 * "montant" amount from the request and parses them, then passes them with the session's client to
 * the EJB's Transferer call. The message returned by that call is forwarded to
 * TransfertsResultat.jsp. If parsing or the call fails, a fixed error text is forwarded instead;
 * GET and POST follow the same path.
 */
package PelvaRia;

import BankModel.Client;
import BankModel.AdminDAO;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "CompteServlet", urlPatterns = {"/CompteServlet"})
public class CompteServlet extends HttpServlet {
    @EJB private AdminDAO handler;
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
         String compte1 = "";
         String compte2 = "";
         String montant = "";
         // msg starts empty so that it always has a value when it is set as a request attribute
         // after the try block.
         String msg = "";
        try{
             compte1 = request.getParameter("crediteur");
             compte2 = request.getParameter("debiteur");
             montant = request.getParameter("montant");
            
             // Long.parseLong throws NumberFormatException for a missing or non-numeric value such
             // as "12a", which the catch block below handles.
             Long c1 = Long.parseLong(compte1);
             Long c2 = Long.parseLong(compte2);
             // A decimal amount such as "10.5" parses, but a missing parameter throws
             // NullPointerException, which the catch block also handles.
             Double mt = Double.parseDouble(montant);
            
            // getSession(true) creates a session if none exists, so client can be null here and is
            // passed to Transferer as is.
            Client client = (Client) request.getSession(true).getAttribute("client");
            msg = handler.Transferer(client, c1, c2, mt);
            
        }catch(Exception e){
            System.out.println(e.getMessage());
            // Any exception, including one thrown inside Transferer, produces this same text.
            msg = "Operation Impossible, vous devez rentrer des numero de compte et un montant correctes";
        }
        request.setAttribute("message", msg);
        RequestDispatcher dp = request.getRequestDispatcher("TransfertsResultat.jsp");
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
