/*
 * Handles the login form. It asks the admin bean for the client that matches the login and
 * password, stores that client in the session under client and forwards to the accounts page. Any
 * exception from the lookup counts as a failed login and forwards back to the index page with an
 * error message.
 */
package PelvaRia;

import BankModel.AdminDAO;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "ConnexionServlet", urlPatterns = {"/ConnexionServlet"})
public class ConnexionServlet extends HttpServlet {
    @EJB private AdminDAO handler;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String page = "comptes.jsp";
        try {
            // getSession(true) creates a session when none exists, so the client is kept for later
            // requests.
            request.getSession(true).setAttribute("client", handler.getClient(request.getParameter("login"), request.getParameter("password")));
        } catch (Exception e) {
            request.setAttribute("message", "Login ou mot de passe incorrect");
            page = "index.jsp";
        }
        request.getRequestDispatcher(page).forward(request, response);
    }
}
