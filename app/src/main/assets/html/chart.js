// The head and canvas of the three chart pages, written where each page loads this script.
document.write('<meta name="viewport" content="width=device-width,initial-scale=1,user-scalable=no">'
    + '<style>html,body{margin:0;padding:0;background:#fff}canvas{display:block;width:100%;height:100%}</style>'
    + '<canvas id="chart"></canvas>');

// The chart the three pages draw: points [{label, v}], kind 'bar' or 'line'.
function draw(points, kind) {
  var c = document.getElementById('chart');
  var w = c.width = window.innerWidth || 320, h = c.height = window.innerHeight || 160;
  var g = c.getContext('2d');
  g.clearRect(0, 0, w, h);
  g.font = '11px sans-serif';
  g.textAlign = 'center';
  var max = 0, i;
  for (i = 0; i < points.length; i++) max = Math.max(max, points[i].v);
  if (max <= 0) max = 1;
  var left = 10, bottom = h - 18, top = 16, step = (w - 2 * left) / Math.max(points.length, 1);
  g.strokeStyle = '#ddd';
  g.beginPath(); g.moveTo(left, bottom); g.lineTo(w - left, bottom); g.stroke();
  g.strokeStyle = g.fillStyle = '#1e88e5';
  g.beginPath();
  for (i = 0; i < points.length; i++) {
    var x = left + step * (i + 0.5), y = bottom - (bottom - top) * points[i].v / max;
    if (kind === 'bar') {
      g.fillRect(x - step / 4, y, step / 2, bottom - y);
    } else if (i === 0) {
      g.moveTo(x, y);
    } else {
      g.lineTo(x, y);
    }
    g.fillStyle = '#333';
    g.fillText(points[i].label, x, h - 4);
    g.fillText(String(points[i].v), x, y - 4);
    g.fillStyle = '#1e88e5';
  }
  if (kind !== 'bar') g.stroke();
}
