/*
 * Plain holder of coupon data with getters and setters and no logic. It holds a name, an image
 * string, two money amounts, and a begin and end time stored as longs.
 */
package com.branotor.client.model;

public class CouPon {

   /**
    * satisfy_money and total_money are doubles with no rounding applied here. This class does not
    * fix the time units of begin_time and ent_time.
    */
   private double satisfy_money;
   private String img;
   private long ent_time;
   private String name;
   private long begin_time;
   private double total_money;

   public double getSatisfy_money() {
      return satisfy_money;
   }

   public void setSatisfy_money(double satisfy_money) {
      this.satisfy_money = satisfy_money;
   }

   public String getImg() {
      return img;
   }

   public void setImg(String img) {
      this.img = img;
   }

   public long getEnt_time() {
      return ent_time;
   }

   public void setEnt_time(long ent_time) {
      this.ent_time = ent_time;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public long getBegin_time() {
      return begin_time;
   }

   public void setBegin_time(long begin_time) {
      this.begin_time = begin_time;
   }

   public double getTotal_money() {
      return total_money;
   }

   public void setTotal_money(double total_money) {
      this.total_money = total_money;
   }
}
