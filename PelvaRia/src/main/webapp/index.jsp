<html><body>
<p>${message}</p>
<form action="ConnexionServlet" method="post">
Login <input name="login"> Mot de passe <input name="password" type="password">
<input type="submit" value="Connexion">
</form>
</body></html>
