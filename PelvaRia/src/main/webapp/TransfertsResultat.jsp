<html><body>
<p>${message}</p>
<a href="index.jsp">Connexion</a>
</body></html>
