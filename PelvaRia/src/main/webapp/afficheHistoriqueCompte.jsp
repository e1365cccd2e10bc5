<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<p>Compte ${id} : ${taille} operations</p>
<table>
<c:forEach items="${operations}" var="op">
<tr><td>${op.libelle}</td><td>${op.montant}</td><td>${op.dateOperation}</td></tr>
</c:forEach>
</table>
</body></html>
