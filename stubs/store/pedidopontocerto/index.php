<html><body><h1>Pedido Ponto Certo</h1></body></html>
