<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<table>
<c:forEach items="${client.comptes}" var="compte">
<tr><td>${compte.id}</td><td>${compte.type}</td><td>${compte.solde}</td><td><a href="historiqueCompte?compte=${compte.id}">Historique</a></td></tr>
</c:forEach>
</table>
<form action="CompteServlet" method="post">
Crediter <input name="crediteur"> Debiter <input name="debiteur"> Montant <input name="montant">
<input type="submit" value="Transferer">
</form>
</body></html>
